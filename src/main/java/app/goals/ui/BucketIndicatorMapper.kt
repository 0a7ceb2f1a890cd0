/*
 * Turns one drilldown summary into a new status view. The view gets the indicator width and margin
 * given at construction, plus the summary's status and goal count. As a function type, the mapper
 * can be passed wherever such a mapping is expected.
 */
package app.goals.ui

import app.goals.ui2.GoalsStatusView
import com.ralrerix.myoldmutual.goals.fragments.GoalBucketDetailsFragment
import com.ralrerix.myoldmutual.goals.model.GoalDrilldownSummary

internal class BucketIndicatorMapper(
    private val fragment: GoalBucketDetailsFragment,
    private val indicatorWidth: Int,
    private val indicatorMargin: Int
) : (GoalDrilldownSummary) -> GoalsStatusView {

    override fun invoke(item: GoalDrilldownSummary): GoalsStatusView {
        return GoalsStatusView(fragment.requireContext()).apply {
            // The labelled this is needed because inside apply the view's own properties of the
            // same names shadow the mapper's fields, so an unqualified name would assign the
            // view's value to itself.
            this.indicatorWidth = this@BucketIndicatorMapper.indicatorWidth
            this.indicatorMargin = this@BucketIndicatorMapper.indicatorMargin
            setStatus(item.status)
            setCount(item.goalCount())
        }
    }
}
