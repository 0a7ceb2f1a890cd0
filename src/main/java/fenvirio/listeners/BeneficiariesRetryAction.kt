/*
 * Banner action that ignores the banner it receives and calls the dismissBanner extension on the
 * beneficiaries fragment.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiariesFragment
import app.feedback.dismissBanner

class BeneficiariesRetryAction(private val fragment: ApplicationBeneficiariesFragment) : Function1<BannerView, Unit> {
    override fun invoke(banner: BannerView) {
        fragment.dismissBanner()
    }
}
