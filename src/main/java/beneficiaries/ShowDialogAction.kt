/*
 * A banner callback that ignores the banner view. It retries through fetchWithDefaults, using a
 * RefreshStatusAction for the same fragment and the fragment's errorBannerId.
 */
package beneficiaries

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryFragment

class ShowDialogAction(private val fragment: BeneficiaryFragment): (BannerView) -> Unit {
    override fun invoke(view: BannerView) {
        fragment.fetchWithDefaults(fetchData = RefreshStatusAction(fragment), bannerId = fragment.errorBannerId)
    }
}
