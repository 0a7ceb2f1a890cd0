package com.ralrerix.myoldmutual.rewards.fragments.spend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.cards.DrilldownCardView
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.views.QRCodeView
import instore.view.CharityCard
import instore.view.ProviderCard
import instore.view.PurchaseItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.viewmodel.RewardsViewModel
import testing.StartedApp
import java.math.BigDecimal

/**
 * Spending points through the spend screens: airtime, data, donate and invest each end on the spend confirmation,
 * whose redemption lowers the points balance (1 500 to start); the in-store code is generated from the whole balance.
 */
@RunWith(RobolectricTestRunner::class)
class SpendScreenTest {

    private lateinit var main: MainActivity
    private lateinit var rewards: RewardsViewModel

    /** Signs in, opens the dashboard (which loads the balance the spend screens show), then [destination]. */
    private fun open(destination: Int) {
        main = StartedApp.signIn()
        main.navController.navigate(R.id.rewardsFragment)
        rewards = ViewModelProvider(main)[RewardsViewModel::class.java]
        StartedApp.until { rewards.pointsBalance.value != null }
        main.navController.navigate(destination)
    }

    private fun at(destination: Int) = StartedApp.until { main.navController.currentDestination?.id == destination }

    private fun <T : View> view(id: Int): T = main.findViewById<T>(id)!!

    /** Enters [amount] (and a cellphone number where the screen asks for one) and submits. */
    private fun submit(amount: String?, cellphone: String? = null) {
        cellphone?.let { view<OMEditText>(R.id.cellphoneNumberInput).setText(it) }
        amount?.let { view<OMEditText>(R.id.amount).setText(it) }
        view<View>(R.id.submitButton).performClick()
        StartedApp.idle()
    }

    /** Confirms on the spend confirmation and waits for the balance the redemption returns, under the success modal. */
    private fun confirmAndAwaitBalance(balance: Int, heading: Int = R.string.rewards_successModal_heading) {
        at(R.id.rewardsSpendConfirmationFragment)
        view<View>(R.id.continueButton).performClick()
        StartedApp.until { rewards.pointsBalance.value?.points?.value?.compareTo(BigDecimal(balance)) == 0 }
        assertEquals(main.getString(heading), view<TextView>(R.id.primaryHeadingTextView).text.toString())
    }

    private fun pickOffering(offering: String) {
        open(R.id.rewardsPrepaidProvidersFragment)
        StartedApp.until { views<ProviderCard>().isNotEmpty() }
        views<ProviderCard>().single().performClick()
        at(R.id.rewardsPrepaidOfferingsFragment)
        views<MaterialCardView>().first { card -> views<TextView>(card).any { it.text == offering } }.performClick()
    }

    @Test
    fun buyingAirtimeLowersThePointsBalanceAndMoreThanTheBalanceIsNotAccepted() {
        pickOffering("Airtime")
        at(R.id.rewardsPrepaidPurchaseDetailsFragment)
        // R200 is 2 000 points, more than the 1 500 held: the screen stays.
        submit("200", cellphone = "0821234567")
        assertEquals(R.id.rewardsPrepaidPurchaseDetailsFragment, main.navController.currentDestination?.id)
        // R50 of airtime is 500 points.
        submit("50")
        confirmAndAwaitBalance(1000)
    }

    @Test
    fun buyingADataBundleLowersThePointsBalance() {
        pickOffering("Data")
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsDataBundlesFragment && views<PurchaseItemView>().isNotEmpty() }
        views<PurchaseItemView>().single().performClick()
        at(R.id.rewardsPrepaidPurchaseDetailsFragment)
        submit(null, cellphone = "0821234567")
        // The 1GB bundle costs 800 points.
        confirmAndAwaitBalance(700)
    }

    @Test
    fun donatingLowersThePointsBalance() {
        open(R.id.rewardsDonatePointsLandingFragment)
        StartedApp.until { views<CharityCard>().isNotEmpty() }
        views<CharityCard>().first().performClick()
        at(R.id.rewardsDonatePointsDetailsFragment)
        // R30 to a charity is 300 points.
        submit("30")
        confirmAndAwaitBalance(1200, R.string.rewards_successModal_heading_donation)
    }

    @Test
    fun investingLowersThePointsBalance() {
        open(R.id.rewardsInvestmentAccountsFragment)
        StartedApp.until { views<DrilldownCardView>().isNotEmpty() }
        views<DrilldownCardView>().first().performClick()
        at(R.id.rewardsInvestPointsFragment)
        // R100 into the investment is 1 000 points.
        submit("100")
        confirmAndAwaitBalance(500, R.string.rewards_successModal_heading_investment)
    }

    @Test
    fun aFirstTimeInStoreCodeIsGeneratedForTheWholeBalance() {
        open(R.id.rewardsSpendInStoreLandingFragment)
        StartedApp.until { hasText(R.string.button_rewards_spendInStore_generateCode) }
        view<View>(R.id.primaryButton).performClick()
        at(R.id.rewardsQrFragment)
        StartedApp.until { view<QRCodeView>(R.id.qrCode).data != null }
        assertTrue(view<QRCodeView>(R.id.qrCode).data!!.startsWith("WI"))
        // 1 500 points are worth R150.
        assertTrue(views<TextView>().any { it.text.toString() == "150.00" })
    }

    private fun hasText(res: Int) = views<TextView>().any { it.text.toString() == main.getString(res) }

    private inline fun <reified T : View> views(root: View = main.window.decorView): List<T> = shown(root).filterIsInstance<T>()

    private fun shown(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
}
