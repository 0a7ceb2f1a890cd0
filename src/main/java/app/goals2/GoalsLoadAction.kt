/*
 * Reloads overview goals: refreshes goalsViewData, then fetches fresh goal data inside the view
 * model's launch.
 */
package app.goals2

import goals.viewmodel.fetchGoalsViewData

internal class GoalsLoadAction(private val fragment: GoalsOverviewFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            refreshGoalsViewData(goalsViewData)
            launch { fetchGoalsViewData() }
        }
    }
}
