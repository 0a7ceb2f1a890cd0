/*
 * Stores a selected partner in the partners fragment's view-model session, then navigates to the
 * rewards voucher destination.
 */
package vouchers

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers.PartnersFragment
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination

class PartnerSelectedHandler(private val fragment: Any?) : (Partner) -> Unit {
    override fun invoke(partner: Partner) {
        val fragment = this.fragment as PartnersFragment
        // If the session is null, the partner is not stored but navigation still happens.
        fragment.viewModel.session?.partner = partner
        fragment.getNavController().navigateToDestination(R.id.rewardsVoucherFragment)
    }
}
