/*
 * Orders product snapshot groups by priority in ascending order, so lower priorities come first.
 */
package app.home.overview

import com.ralrerix.myoldmutual.home.model.ProductSnapshotGroup

internal class SolutionGroupComparator : Comparator<ProductSnapshotGroup> {

    override fun compare(group1: ProductSnapshotGroup, group2: ProductSnapshotGroup): Int =
        compareValues(group1.priority, group2.priority)
}
