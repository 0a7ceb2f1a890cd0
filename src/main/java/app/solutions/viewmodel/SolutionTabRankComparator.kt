/*
 * Orders unpersonalized solution tabs ascending by their order field, for sorting before
 * publication.
 */
package app.solutions.viewmodel

import com.ralrerix.myoldmutual.albera.model.UnpersonalizedSolutionsTab

class SolutionTabRankComparator : Comparator<UnpersonalizedSolutionsTab> {

    override fun compare(o1: UnpersonalizedSolutionsTab, o2: UnpersonalizedSolutionsTab): Int {

        val o1Order = o1.order
        val o2Order = o2.order

        return compareValues(o1Order, o2Order)
    }
}
