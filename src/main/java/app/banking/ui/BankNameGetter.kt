/*
 * Maps a Bank item to its name for display; other types fail the cast.
 */
package app.banking.ui

import com.ralrerix.myoldmutual.profile.model.Bank

object BankNameGetter : (Any) -> String {
    override fun invoke(item: Any): String = (item as Bank).name
}
