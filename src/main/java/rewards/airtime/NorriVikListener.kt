package rewards.airtime

import android.view.View
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.PrepaidPurchaseDetailsFragment

/**
 * The prepaid purchase details' "change" actions: [index] 0 changes the network provider, 1 the
 * offering, 2 the data bundle.
 */
class NorriVikListener(
    private val fragment: PrepaidPurchaseDetailsFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val destination = when (index) {
            0 -> R.id.rewardsPrepaidProvidersFragment
            1 -> R.id.rewardsPrepaidOfferingsFragment
            else -> R.id.rewardsDataBundlesFragment
        }
        fragment.getNavController().navigateToDestination(destination)
    }
}
