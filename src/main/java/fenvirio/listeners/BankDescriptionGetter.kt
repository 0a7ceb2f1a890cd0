/*
 * Function object that maps a bank input option to its description text.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.model.BankInputOption

object BankDescriptionGetter: (BankInputOption) -> String {
    override fun invoke(option: BankInputOption): String {
        return option.description
    }
}
