/*
 * Sorts transactions newest first, because o2's date is compared against o1's.
 */
package app.budgeting.contract

import com.ralrerix.myoldmutual.home.model.Transaction

class TransactionDateComparator : Comparator<Transaction> {
    override fun compare(o1: Transaction, o2: Transaction) =
        compareValues(o2.date, o1.date)
}
