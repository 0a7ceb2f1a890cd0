/*
 * Sorts BankAccount items by bank name, nulls first; other types fail the cast.
 */
package app.banking.ui

import com.ralrerix.myoldmutual.home.model.BankAccount

internal class BankAccountComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues((o1 as BankAccount).bankName, (o2 as BankAccount).bankName)
}
