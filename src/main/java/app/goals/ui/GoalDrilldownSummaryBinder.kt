/*
 * Binds one status group of goals into an existing section view. The heading comes from the
 * group's status, and the goals, ordered by priority, go to the card factory. The factory lays
 * them out in the card container with the shared margins.
 */
package app.goals.ui

import android.content.Context
import android.view.View
import com.ralrerix.commonui.view.ViewFactory
import app.listeners.CardMargins
import com.ralrerix.myoldmutual.databinding.ViewContractCardsSectionBinding
import com.ralrerix.myoldmutual.goals.model.GoalDrilldownSummary
import com.ralrerix.myoldmutual.goals.model.GoalDetails
import app.ui.cards.DrilldownCardView

internal class GoalDrilldownSummaryBinder(
    private val context: Context,
    private val contractGoalsBinder: ViewFactory<GoalDetails, DrilldownCardView>,
    private val listMargins: CardMargins
) : (GoalDrilldownSummary, View) -> Unit {

    override fun invoke(item: GoalDrilldownSummary, itemView: View) {
        // bind only wraps the given view, so itemView must already be inflated from the contract
        // cards section layout.
        val binding = ViewContractCardsSectionBinding.bind(itemView)

        binding.heading.text = item.status.resolveTitle(context)
        val sortedGoals = item.goals
            .sortedWith(GoalDetailsComparator())
        contractGoalsBinder.bindItems(sortedGoals, binding.cardContainer, listMargins)
    }
}
