/*
 * Click handler that sends the data bundles screen's navigation controller to one of two
 * destinations. The constructor's kind value fixes the destination once.
 */
package airtimeactions

import android.view.View
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata.DataBundlesFragment

/**
 * The data bundles screen's detail cards: [kind] 0 changes the network provider, 1 the offering.
 */
class DataBundlesDetailsClick(
    private val fragment: DataBundlesFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 is matched exactly. Any other kind, including negatives or 2, falls to the
        // offerings destination.
        when (kind) {
            0 -> fragment.getNavController().navigateToDestination(R.id.rewardsPrepaidProvidersFragment)
            else -> fragment.getNavController().navigateToDestination(R.id.rewardsPrepaidOfferingsFragment)
        }
    }
}
