package vouchers

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers.PartnersFragment
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1, name and JVM signature must match PartnersFragment.onPartnerSelected.
 */
class PartnerSelectedHandler(fragment: Any?) : FunctionReferenceImpl(1, fragment, PartnersFragment::class.java, "onPartnerSelected",
        "onPartnerSelected(Lcom/ralrerix/myoldmutual/rewards/model/spend/common/Partner;)V", 0), (Partner) -> Unit {
    override fun invoke(partner: Partner) {
        // The bound receiver must be a PartnersFragment or this cast throws.
        val fragment = receiver as PartnersFragment
        // The partner is recorded before navigation starts.
        fragment.viewModel.selection.selectPartner(partner)
        fragment.getNavController().navigateToDestination(R.id.rewardsVoucherFragment)
    }
}
