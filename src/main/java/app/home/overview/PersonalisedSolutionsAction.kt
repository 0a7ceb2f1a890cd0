/*
 * Turns each personalised card into a limited no-rewards Solution and passes it to the fragment's
 * addSolutionIfAbsent, one call per card in list order.
 */
package app.home.overview

import com.ralrerix.myoldmutual.home.model.HomeViewPersonalisation
import com.ralrerix.myoldmutual.home.model.HomeViewSolution
import com.ralrerix.myoldmutual.home.model.Solution
import com.ralrerix.myoldmutual.home.model.SolutionCardDetail
import com.ralrerix.myoldmutual.home.model.ProductCategory as SolutionType

internal class PersonalisedSolutionsAction(
    private val fragment: HomeOverviewFragment
) : (List<HomeViewPersonalisation.PersonalisedSolutionCard>) -> Unit {

    override operator fun invoke(cards: List<HomeViewPersonalisation.PersonalisedSolutionCard>) {
        for (card in cards) {
            // Every card gets the same id, Integer.MAX_VALUE - 1, so ids do not tell these
            // solutions apart. An empty list adds nothing.
            fragment.addSolutionIfAbsent(HomeViewSolution(
                Solution(
                    Integer.MAX_VALUE - 1, SolutionType.NO_REWARDS_LIMITED,
                    SolutionCardDetail(
                        name = card.cardTitle,
                        descriptionLineOne = null,
                        descriptionLineThree = card.description,
                        backgroundImageUrl = card.backgroundImageUrl
                    )
                )
            ))
        }
    }
}
