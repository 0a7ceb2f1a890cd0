/*
 * Drives the rewards screens from RewardsPath.dashboard(). Each test taps a card, then waits with
 * StartedApp.until for the destination and the views it expects before asserting.
 */
package benefits

import android.view.View
import com.ralrerix.myoldmutual.R
import instore.view.TierBenefitsCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.RewardsPath
import testing.StartedApp

/** From the dashboard: the benefits card opens every tier's benefits; the history card the member's 2 transactions. */
@RunWith(RobolectricTestRunner::class)
class BenefitsAndHistoryTest {

    @Test
    fun theBenefitsCardOpensEveryTiersBenefits() {
        val main = RewardsPath.dashboard()
        RewardsPath.tapText(main, main.getString(R.string.rewards_button_viewBenefits))
        // Waits for the destination and all five TierBenefitsCard views together, because the
        // cards can appear after the navigation completes.
        StartedApp.until {
            main.navController.currentDestination?.id == R.id.rewardsBenefitsFragment &&
                StartedApp.find<TierBenefitsCard>(main.window.decorView).size == 5
        }
    }

    @Test
    fun backFromATierTheBenefitsKeepNoTierTitle() {
        val main = RewardsPath.dashboard()
        RewardsPath.tapText(main, main.getString(R.string.rewards_button_viewBenefits))
        StartedApp.until { StartedApp.find<TierBenefitsCard>(main.window.decorView).size == 5 }
        // Opens the first tier's view-more, whose screen titles the toolbar "Tier 1".
        StartedApp.tap(StartedApp.find<TierBenefitsCard>(main.window.decorView)[0].findViewById(R.id.viewMoreButton))
        StartedApp.until { main.toolbar.toolbar.title.toString() == "Tier 1" }
        main.onBackPressedDispatcher.onBackPressed()
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsBenefitsFragment }
        // The title is empty after back, so the tier's title does not carry over to the benefits
        // list.
        assertEquals("", main.toolbar.toolbar.title.toString())
    }

    @Test
    fun theHistoryCardListsTheMembersTransactions() {
        val main = RewardsPath.dashboard()
        // The history summary card's own view-more button, looked up inside
        // transactionHistorySummaryView.
        StartedApp.tap(main.findViewById<View>(R.id.transactionHistorySummaryView)!!.findViewById(R.id.viewMoreButton))
        // Both transaction texts must be shown on the history destination before the wait ends.
        StartedApp.until {
            main.navController.currentDestination?.id == R.id.rewardsTransactionHistoryFragment &&
                StartedApp.texts(main.window.decorView).containsAll(listOf("Goal on track", "Monthly premium paid"))
        }
    }
}
