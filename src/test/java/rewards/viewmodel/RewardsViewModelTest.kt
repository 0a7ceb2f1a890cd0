/*
 * Checks the rewards dashboard by both routes, the bottom bar and home's Rewards card, and claims
 * an instant reward twice. The screen tests drive taps through RewardsPath and StartedApp and poll
 * until navigation and the shown texts settle. The claim test calls RewardsViewModel directly,
 * feeds its result back and reads the wallet it reloads.
 */
package rewards.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionStatus
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherGroup
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.home.sections.SolutionCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import rewards.RewardsPath
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.math.BigDecimal

/** The rewards dashboard from the bottom bar and from home's card (points, tier, ways to earn), and claiming an instant reward into the wallet. */
@RunWith(RobolectricTestRunner::class)
class RewardsViewModelTest {

    /**
     * Each call signs in afresh and returns the activity-scoped view model without opening the
     * dashboard.
     */
    private fun viewModel() = ViewModelProvider(StartedApp.signIn())[RewardsViewModel::class.java]

    @Test
    fun theBottomBarOpensTheDashboardWithThePointsAndTier() {
        // dashboard returns only once "1 500" is shown, so the tier text and balance below are
        // already loaded.
        val main = RewardsPath.dashboard()
        assertTrue("Tier 2 of 5" in StartedApp.texts(main.window.decorView))
        val viewModel = ViewModelProvider(main)[RewardsViewModel::class.java]
        // compareTo ignores scale where BigDecimal equals does not: 1500 against 1500.00 is
        // unequal by equals but compares as 0.
        assertEquals(0, BigDecimal(1500).compareTo(viewModel.pointsBalance.value!!.points.value))
    }

    @Test
    fun homesRewardsCardOpensTheDashboardWhoseEarnButtonShowsTheWaysToEarn() {
        val main = RewardsPath.home()
        // A lambda so each poll looks again, since find returns only views shown at that moment.
        val card = { StartedApp.find<SolutionCardView>(main.window.decorView).firstOrNull { it.solution.type == ProductCategory.REWARDS } }
        StartedApp.until { card() != null }
        StartedApp.tap(card()!!)
        // Both conditions are needed: the destination can change before the balance arrives.
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsFragment && "1 500" in StartedApp.texts(main.window.decorView) }
        // tapText climbs from the label to the nearest clickable parent, so the tap reaches the
        // button.
        RewardsPath.tapText(main, "Earn")
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsEarnLandingFragment }
        // Its balance band names what it shows, as the spend screens' bands do.
        val band = main.findViewById<com.ralrerix.commonui.view.GradientSlabView>(R.id.pointsBalance)!!
        // The band fills after the earn screen loads, hence the wait before reading its label.
        StartedApp.until { band.value.toString() == "1 500" }
        assertEquals(main.getString(R.string.rewards_label_pointsBalance), band.label.toString())
    }

    @Test
    fun claimingAnInstantRewardPutsItsVoucherInTheWalletAndASecondClaimIsRefused() {
        val viewModel = viewModel()
        // The null second argument claims by reward code alone.
        val claim = StartedApp.await(viewModel.redemptionResult) { viewModel.redeemInstantReward(VoucherRedemptionRequest("IR-COFFEE", null)) }
        assertTrue(claim.isSuccessful)
        assertEquals(VoucherGroup.WI_GROUP, claim.value!!.voucherGroup)
        assertTrue(claim.value!!.hasQrVoucher)

        // The dashboard hands the result back; a WI-group voucher reloads the wallet, which now holds it.
        viewModel.onRedemptionResult(claim)
        // The wallet reloads asynchronously after onRedemptionResult, so this waits for a
        // successful value.
        StartedApp.until { viewModel.walletResult.value?.isSuccessful == true }
        assertEquals(listOf("Free coffee"), viewModel.walletResult.value!!.requireValue().vouchers.map { it.name })

        val again = StartedApp.await(viewModel.redemptionResult) { viewModel.redeemInstantReward(VoucherRedemptionRequest("IR-COFFEE", null)) }
        // The repeat is refused with HTTP 409, yet still carries a body whose status is Duplicate.
        assertEquals(409, again.status.code)
        assertEquals(RedemptionStatus.Duplicate, again.value?.status)
    }
}
