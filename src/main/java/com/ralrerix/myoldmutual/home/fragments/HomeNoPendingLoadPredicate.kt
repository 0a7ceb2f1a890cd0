/*
 * Predicate that is true only while the home fragment has no budgeting banner id.
 */
package com.ralrerix.myoldmutual.home.fragments

class HomeNoPendingLoadPredicate(
    private val fragment: HomeFragment
) : () -> Boolean {

    override fun invoke(): Boolean {
        return fragment.budgetingBannerId == null
    }
}
