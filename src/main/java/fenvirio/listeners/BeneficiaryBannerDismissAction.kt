package fenvirio.listeners

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiariesFragment

/** The banner's dismiss button: hides the fragment's banner. */
class BeneficiaryBannerDismissAction(private val fragment: ApplicationBeneficiariesFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.hideBanner()
    }
}
