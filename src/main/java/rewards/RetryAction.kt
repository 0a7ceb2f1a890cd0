package rewards

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment

/** The registration banner's retry: submits the form again. */
class RetryAction(private val fragment: RewardsRegistrationFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.submitEnrollment()
    }
}
