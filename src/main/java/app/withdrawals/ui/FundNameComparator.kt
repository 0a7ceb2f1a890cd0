/*
 * Orders items by Fund name, ignoring case; every item must be a non-null Fund, because compare
 * casts both arguments.
 */
package app.withdrawals.ui

import com.ralrerix.myoldmutual.withdrawals.model.Fund

internal class FundNameComparator<T>(
    comparator: Comparator<T?>
) : Comparator<T> {

    private val fundNameComparator =
        compareBy(String.CASE_INSENSITIVE_ORDER, Fund::name)

    override fun compare(o1: T?, o2: T?) =
        fundNameComparator.compare(o1 as Fund, o2 as Fund)
}
