/*
 * Forwards a solution card click, with its category, straight to the fragment's
 * onSolutionCardClicked and does no other work.
 */
package app.home.overview

import app.home.sections.SolutionCardView
import com.ralrerix.myoldmutual.home.model.ProductCategory as SolutionType

internal class SolutionCardClickHandler(private val fragment: HomeOverviewFragment) :
    SolutionCardView.OnSolutionClickListener {

    override fun onSolutionClick(category: SolutionType) {
        fragment.onSolutionCardClicked(category)
    }
}
