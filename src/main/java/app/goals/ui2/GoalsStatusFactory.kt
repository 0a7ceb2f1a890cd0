/*
 * Creates a new, unattached GoalsStatusView for one active goal summary, using the summary view's
 * context, and fills in its status title, indicator colour and goal count.
 */
package app.goals.ui2

import com.ralrerix.myoldmutual.goals.model.ActiveGoalSummary
import com.ralrerix.myoldmutual.goals.views.GoalsSummaryView

class GoalsStatusFactory(private val view: GoalsSummaryView) : (ActiveGoalSummary) -> GoalsStatusView {

	override fun invoke(summary: ActiveGoalSummary): GoalsStatusView {
		val context = view.context
		val statusView = GoalsStatusView(context)
		statusView.setStatus(summary.status)
		statusView.setCount(summary.goalCount)
		return statusView
	}
}
