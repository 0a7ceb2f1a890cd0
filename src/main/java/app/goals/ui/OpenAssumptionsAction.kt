/*
 * Navigates from the goal details screen to the assumptions details destination for a given
 * assumptions page, using default navigation options. AssumptionsDetailsFragment.createArguments
 * builds the arguments from the page and from whether the fragment's drilldown is benchmarked.
 */
package app.goals.ui

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.goals.fragments.AssumptionsDetailsFragment
import com.ralrerix.myoldmutual.goals.fragments.GoalDetailsFragment
import com.ralrerix.myoldmutual.goals.model.drilldown.GoalAssumptionsPage
import app.fragment.ext.navController
import app.fragment.ext.navigateWithDefaultOptions

internal class OpenAssumptionsAction(val fragment: GoalDetailsFragment) : (GoalAssumptionsPage) -> Unit {
    override fun invoke(assumptionsPage: GoalAssumptionsPage) {
        fragment.navController.navigateWithDefaultOptions(
            R.id.assumptionsDetailsFragment,
            AssumptionsDetailsFragment.createArguments(assumptionsPage, fragment.drilldown.isBenchmarked)
        )
    }
}
