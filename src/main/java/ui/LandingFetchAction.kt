/*
 * When invoked, clears the stored landing data, resets its load status to UNINITIALIZED, and then
 * requests the landing data again.
 */
package ui

import app.rewards.redeem.SpendInStoreViewModel
import com.ralrerix.myoldmutual.LoadState

class LandingFetchAction(private val viewModel: SpendInStoreViewModel): () -> Unit {
    override fun invoke() {
        viewModel.clear(viewModel.landingData)
        viewModel.landingStatus = LoadState.UNINITIALIZED
        viewModel.getLanding()
    }
}
