package airtimeactions

import android.view.View
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.PrepaidOfferingsFragment

/**
 * The prepaid offerings screen's clicks: [kind] 0 changes the network provider, 1 opens the
 * provider's data bundles.
 */
class PrepaidOfferingClick(
    private val fragment: PrepaidOfferingsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.getNavController().navigateToDestination(R.id.rewardsPrepaidProvidersFragment)
            else -> fragment.getNavController().navigateToDestination(R.id.rewardsDataBundlesFragment)
        }
    }
}
