/*
 * Turns a beneficiary into an ACTIVE-mode card view for callers that need a (Beneficiary) -> View
 * function. Each card's click goes to a DispatchingClickListener holding the landing fragment and
 * that beneficiary.
 */
package beneficiaries

import android.view.View
import app.beneficiaries.ui.BeneficiaryCardView
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesLandingFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import app.listeners.DispatchingClickListener

class BeneficiaryItemFactory(private val fragment: BeneficiariesLandingFragment): (Beneficiary) -> View {
    /**
     * requireContext throws if the fragment is not attached when a card is built.
     */
    override fun invoke(beneficiary: Beneficiary): View =
        BeneficiaryCardView(fragment.requireContext(), BeneficiaryCardView.DisplayMode.ACTIVE, beneficiary).apply {
            setOnClickListener(DispatchingClickListener(fragment, beneficiary))
        }
}
