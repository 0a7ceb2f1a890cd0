/*
 * Handles the buttons on the beneficiary details summary screen; the integer fixed at construction
 * picks the behaviour. For storing edits, the full beneficiary is saved together with the unedited
 * copy from the fragment arguments. Navigation to the pending-transaction screen then pops the
 * back stack up to the landing screen.
 */
package beneficiaries

import android.view.View
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryDetailsSummaryFragment
import app.fragment.ext.navController
import app.fragment.ext.navigateAndPopUpTo
import app.fragment.ext.navigateToDestination

// action 0 opens the editor, 1 stores the edits, anything else deletes
class DetailsClickListener(private val fragment: BeneficiaryDetailsSummaryFragment, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.navController.navigateToDestination(R.id.editBeneficiaryDetailsFragment)
            1 -> fragment.apply {
                val beneficiary = fullBeneficiary
                if (beneficiary != null) {
                    // The unedited copy is read under the "uneditedBeneficiary" argument key and
                    // may be null. When fullBeneficiary is null, nothing is stored, but the
                    // navigation below still runs.
                    beneficiariesViewModel.addEditedBeneficiary(beneficiary, arguments?.getParcelable("uneditedBeneficiary"))
                }
                navController.navigateAndPopUpTo(R.id.beneficiariesPendingTransactionFragment, R.id.beneficiariesLandingFragment)
            }
            else -> fragment.fullBeneficiary?.let { fragment.confirmDeleteBeneficiaries(listOf(it)) }
        }
    }
}
