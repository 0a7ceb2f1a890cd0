/*
 * Appends one limited no-rewards Solution for each personalised card to the shared solutions list.
 * It then writes the list's new size into lastId, so later steps that share that IntRef take the
 * next index.
 */
package app.home.overview

import com.ralrerix.myoldmutual.home.model.HomeViewPersonalisation
import com.ralrerix.myoldmutual.home.model.Solution
import com.ralrerix.myoldmutual.home.model.SolutionCardDetail
import com.ralrerix.myoldmutual.home.model.ProductCategory as SolutionType
import kotlin.jvm.internal.Ref

internal class SolutionListBuilder(
    private val solutions: MutableList<Solution>,
    private val lastId: Ref.IntRef
) : (List<HomeViewPersonalisation.PersonalisedSolutionCard>) -> Unit {

    override operator fun invoke(cards: List<HomeViewPersonalisation.PersonalisedSolutionCard>) {
        var idx = 0
        val it = cards.iterator()
        while (it.hasNext()) {
            val card = it.next()
            solutions.add(
                Solution(
                    idx, SolutionType.NO_REWARDS_LIMITED,
                    SolutionCardDetail(
                        name = card.cardTitle, descriptionLineOne = null,
                        descriptionLineThree = card.description,
                        backgroundImageUrl = card.backgroundImageUrl
                    )
                )
            )
            idx++
        }
        // lastId comes from the list size, not from idx. With two cards added to an empty list,
        // the ids are 0 and 1 and lastId becomes 2. If the list already held entries, lastId is
        // larger than idx.
        lastId.element = solutions.size
    }
}
