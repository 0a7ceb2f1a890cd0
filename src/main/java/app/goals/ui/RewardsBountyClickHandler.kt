/*
 * On click, requires the adviser details view model to hold a successful rewards solution with a
 * value. Only then does it launch the rewards bounty coroutine on the adviser view model, and only
 * if the stored bounty state is absent or equals NO_STATE.
 */
package app.goals.ui

import android.view.View
import com.ralrerix.myoldmutual.goals.fragments.AdviserDetailsFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.persistence.PersistenceState
import goals.viewmodel.RewardsBountyCoroutine
import home.viewmodel.HomeViewModel

internal class RewardsBountyClickHandler(
    private val fragment: AdviserDetailsFragment
) : (View) -> Unit {

    override fun invoke(v: View) {
        val solution =
            fragment.detailsViewModel.findSolution(ProductCategory.REWARDS)
        // A missing solution, an unsuccessful status or an empty value each end the click with no
        // effect.
        if (solution == null || !solution.status.isSuccess || !solution.hasValue()) {
            return
        }
        val preferenceValue = PersistenceState.NO_STATE
        val persistedValue: String? = with(fragment) { getUserPreference("rewardsBountyState") }
        // valueOf needs the stored string to match a constant name exactly, and throws
        // IllegalArgumentException otherwise; an absent preference falls back to NO_STATE.
        val persistenceState = persistedValue?.let { PersistenceState.valueOf(it) } ?: preferenceValue
        if (persistenceState == preferenceValue) {
            val viewModel = fragment.adviserViewModel
            viewModel.launch(RewardsBountyCoroutine(viewModel))
        }
    }
}
