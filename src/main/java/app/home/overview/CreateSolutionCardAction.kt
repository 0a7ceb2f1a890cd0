/*
 * Builds a SolutionCardView for one Solution using the fragment's context, adds it to the
 * fragment's displayedCards list, then returns it.
 */
package app.home.overview

import app.home.sections.SolutionCardView
import com.ralrerix.myoldmutual.home.model.Solution

internal class CreateSolutionCardAction(
    private val fragment: HomeOverviewFragment
) : (Solution) -> SolutionCardView {

    override fun invoke(solution: Solution): SolutionCardView {
        val card = SolutionCardView(fragment.requireContext(), solution, false, null)
        fragment.displayedCards.add(card)
        return card
    }
}
