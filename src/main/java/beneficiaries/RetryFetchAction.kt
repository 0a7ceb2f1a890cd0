package beneficiaries

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryFragment

/**
 * The retry button of the fetch-failed banner: fetches the landing and reference data again.
 */
class RetryFetchAction(private val fragment: BeneficiaryFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.getBeneficiaryData()
    }
}
