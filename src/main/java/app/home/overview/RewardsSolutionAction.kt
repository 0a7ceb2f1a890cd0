/*
 * Offers one rewards Solution to the fragment's addSolutionIfAbsent. Its name and description come
 * from string resources read through the fragment's context.
 */
package app.home.overview

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.HomeViewSolution
import com.ralrerix.myoldmutual.home.model.Solution
import com.ralrerix.myoldmutual.home.model.SolutionCardDetail
import com.ralrerix.myoldmutual.home.model.ProductCategory as SolutionType

internal class RewardsSolutionAction(
    private val fragment: HomeOverviewFragment
) : () -> Unit {

    override operator fun invoke() {
        // requireContext throws when the fragment is detached. The id Integer.MAX_VALUE - 1 is the
        // same one that personalised cards use.
        fragment.addSolutionIfAbsent(HomeViewSolution(
            Solution(
                Integer.MAX_VALUE - 1, SolutionType.NO_REWARDS,
                SolutionCardDetail(context = fragment.requireContext(), nameRes = R.string.solutionCard_rewards_name, descriptionLineThreeRes = R.string.solutionCard_rewards_description)
            )
        ))
    }
}
