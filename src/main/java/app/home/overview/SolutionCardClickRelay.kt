/*
 * Passes the category of each solution card click unchanged to the fragment's
 * onSolutionCardClicked, the same as SolutionCardClickHandler does.
 */
package app.home.overview

import app.home.sections.SolutionCardView
import com.ralrerix.myoldmutual.home.model.ProductCategory as SolutionType

internal class SolutionCardClickRelay(
    private val fragment: HomeOverviewFragment
) : SolutionCardView.OnSolutionClickListener {

    override fun onSolutionClick(category: SolutionType) {
        fragment.onSolutionCardClicked(category)
    }
}
