/*
 * Starts the death-status lookup for one ID number, as a no-argument callback of the deceased
 * details screen.
 */
package app.claims.ui

import app.viewmodel.FetchDeathStatusContinuation
import com.ralrerix.myoldmutual.claims.fragments.DeceasedDetailsFragment

/**
 * Requests the death status for [idNumber] through the view model of [fragment].
 */
class DeathStatusCheck internal constructor(
        private val fragment: DeceasedDetailsFragment,
        private val idNumber: String
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.claimsViewModel
        viewModel.log("Getting the death status for the provided ID number")
        // Loading is posted to deceasedStatusResult before the job is launched, and the
        // continuation is given no completion of its own.
        viewModel.postLoading(liveData = viewModel.deceasedStatusResult)
        viewModel
                .launchJob(continuation = FetchDeathStatusContinuation(
                        viewModel = viewModel,
                        idNumber = idNumber,
                        completion = null
                ))
    }
}
