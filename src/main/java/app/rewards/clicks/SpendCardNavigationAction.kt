/*
 * Click action for one spend landing card. It logs a select_content analytics event tagged
 * rewards_norriVik with the card's flow name, then picks a rewards destination from the flow's
 * ordinal.
 */
package app.rewards.clicks

import android.os.Bundle
import android.util.Log
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.SpendLandingFragment
import com.ralrerix.myoldmutual.rewards.model.spend.landing.SpendLandingCard

class SpendCardNavigationAction(
    private val fragment: SpendLandingFragment,
    private val card: SpendLandingCard
) : () -> Unit {

    override fun invoke() {
        // The event is logged before the branch, so unhandled flows are still recorded.
        MyRalreRixApplication.analytics.logEvent(
            "select_content",
            Bundle().apply {
                putString("content_type", "rewards_norriVik")
                putString("item_id", card.flow.name)
            }
        )
        // Branches on the enum's declaration position, not its name, so reordering the flow
        // constants changes the destinations. Ordinal 0, and any ordinal above 5, only logs an
        // error and does not navigate.
        when (card.flow.ordinal) {
            1 -> fragment.navController.navigateToDestination(
                R.id.rewardsInvestmentAccountsFragment
            )
            2 -> fragment.navController.navigateToDestination(
                R.id.rewardsPrepaidProvidersFragment
            )
            3 -> fragment.navController.navigateToDestination(
                R.id.rewardsVoucherPartnersFragment
            )
            4 -> fragment.navController.navigateToDestination(
                R.id.rewardsDonatePointsLandingFragment
            )
            5 -> fragment.navController.navigateToDestination(
                R.id.rewardsSpendInStoreLandingFragment
            )
            else -> Log.e(SpendLandingFragment.TAG, "${card.flow.name} has not yet been implemented!")
        }
    }
}
