package app.home.overview

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.Solution
import com.ralrerix.myoldmutual.home.model.SolutionCardDetail
import com.ralrerix.myoldmutual.home.model.ProductCategory as SolutionType
import kotlin.jvm.internal.Ref

internal class AddRewardsSolutionAction(
    private val solutions: MutableList<Solution>,
    private val fragment: HomeOverviewFragment,
    private val lastId: Ref.IntRef
) : () -> Unit {

    /**
     * Takes its index from lastId.element, so SolutionListBuilder must run first; otherwise the
     * index is whatever lastId held. requireContext throws when detached.
     */
    override operator fun invoke() {
        solutions.add(
            Solution(
                lastId.element, SolutionType.NO_REWARDS,
                SolutionCardDetail(context = fragment.requireContext(), nameRes = R.string.solutionCard_rewards_name, descriptionLineThreeRes = R.string.solutionCard_rewards_description)
            )
        )
    }
}
