package walletactions

import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.databinding.ViewRewardsPartnerCardBinding
import com.ralrerix.myoldmutual.rewards.model.wallet.WalletVoucher

/** When the partner's logo can't be loaded, the partner's name is shown in its place. */
class PartnerLogoLoadListener(
    private val partnerLayout: ViewRewardsPartnerCardBinding,
    private val voucher: WalletVoucher
) : () -> Unit {
    override fun invoke() {
        partnerLayout.partnerName.text = voucher.partner.name
        partnerLayout.partnerName.isVisible = true
        partnerLayout.partnerLogo.isVisible = false
    }
}
