/*
 * Removes one beneficiary from the quote view model's application, then saves the application and
 * republishes the beneficiary list.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiariesFragment
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary

class BeneficiaryRemoveAction(
    private val fragment: ApplicationBeneficiariesFragment,
    private val beneficiary: Beneficiary
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.quoteViewModel
        // Saving and the live-data update happen only when remove found a match, so a second call
        // for the same beneficiary does nothing.
        if (viewModel.application.beneficiaries.remove(beneficiary)) {
            viewModel.saveApplication()
            viewModel.updateLiveData(viewModel.beneficiariesLiveData, viewModel.application.beneficiaries)
        }
    }
}
