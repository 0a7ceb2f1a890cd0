package ui

import app.coroutines.launch
import app.functions.ReturningFunction0
import app.rewards.redeem.SpendInStoreLandingCoroutine
import app.rewards.redeem.SpendInStoreViewModel
import com.ralrerix.myoldmutual.LoadState

class LandingFetchAction(private val viewModel: SpendInStoreViewModel): ReturningFunction0 {
    override fun invoke() {
        // Landing data is cleared and status set to UNINITIALIZED before launching, so the fetch
        // starts from an empty state.
        viewModel.clearData(viewModel.landingData)
        viewModel.landingStatus = LoadState.UNINITIALIZED
        viewModel.launch(block = SpendInStoreLandingCoroutine(viewModel, null))
    }
}
