/*
 * Fetches the latest claims terms and conditions when invoked as a no-argument callback.
 */
package app.claims.ui

import app.viewmodel.TermsAndConditionsViewModel
import app.viewmodel.TermsLatestCoroutine

/**
 * Loads the latest claims terms and conditions through the [viewModel].
 */
class LatestTermsFetcher(
        private val viewModel: TermsAndConditionsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.logStatus(msg = "Getting latest claims terms and conditions...")
        // Loading is posted to termsResult before the job launches, and the continuation is given
        // no completion.
        viewModel.postLoading(liveData = viewModel.termsResult)
        viewModel.launchJob(continuation = TermsLatestCoroutine(viewModel = viewModel, completion = null))
    }
}
