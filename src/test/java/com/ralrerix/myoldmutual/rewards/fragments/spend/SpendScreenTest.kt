package com.ralrerix.myoldmutual.rewards.fragments.spend

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.cards.DrilldownCardView
import backend.BackendServer
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.view.PromptedSpinner
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.views.QRCodeView
import instore.view.CharityCard
import instore.view.ProviderCard
import instore.view.PurchaseItemView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.RewardsPath
import testing.StartedApp

/**
 * Spending points from the dashboard's Spend button: airtime, a donation and an investment each end on the spend
 * confirmation, whose redemption lowers the stand-in's balance (1 500 to start, 10 points a rand) shown back on the
 * dashboard, and whose result says what was spent in rand; the donation shows in the history; a bought voucher shows
 * in the dashboard's wallet card; data goes to the customer's own number the form fills in; too many points and a bad
 * number are refused on the form; the in-store code is generated from what is left. The provider's name, the invest
 * accounts and the in-store steps read on screen.
 */
@RunWith(RobolectricTestRunner::class)
class SpendScreenTest {

    private lateinit var main: MainActivity

    private fun at(destination: Int) = StartedApp.until { main.navController.currentDestination?.id == destination }

    private fun <T : View> view(id: Int): T = main.findViewById<T>(id)!!

    /** The dashboard's Spend button, then the spend landing's card for [option]. */
    private fun spend(option: String) {
        at(R.id.rewardsFragment)
        RewardsPath.tapText(main, "Spend")
        at(R.id.rewardsSpendLandingFragment)
        // The landing's balance band names what it shows, as the other spend screens' bands do.
        StartedApp.until { view<GradientSlabView>(R.id.pointsBalance).label.toString() == main.getString(R.string.rewards_label_pointsBalance) }
        RewardsPath.tapText(main, option)
    }

    /** Enters [amount] (and a cellphone number where the screen asks for one) and submits. */
    private fun submit(amount: String?, cellphone: String? = null) {
        cellphone?.let { view<OMEditText>(R.id.cellphoneNumberInput).setText(it) }
        amount?.let { view<OMEditText>(R.id.amount).setText(it) }
        StartedApp.tap(view<View>(R.id.submitButton))
        StartedApp.idle()
    }

    /**
     * Confirms, waits for the success modal (which [says] what was spent, in rand), and takes its Done back to the
     * dashboard, which shows the stand-in's new [balance].
     */
    private fun confirm(balance: String, heading: Int, says: String) {
        at(R.id.rewardsSpendConfirmationFragment)
        StartedApp.tap(view<View>(R.id.continueButton))
        StartedApp.until { main.getString(heading) in StartedApp.texts(main.window.decorView) }
        assertTrue(StartedApp.texts(main.window.decorView).any { says in it })
        RewardsPath.tapText(main, main.getString(R.string.button_done))
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsFragment && balance in StartedApp.texts(main.window.decorView) }
    }

    private fun pickOffering(offering: String) {
        spend("Airtime and data")
        at(R.id.rewardsPrepaidProvidersFragment)
        StartedApp.until { views<ProviderCard>().isNotEmpty() }
        // The provider's logo from the stand-in (240 x 150) shows, not the placeholder.
        StartedApp.until { (views<ProviderCard>().single().findViewById<ImageView>(R.id.providerImage)!!.drawable as? BitmapDrawable)?.bitmap?.width == 240 }
        StartedApp.tap(views<ProviderCard>().single())
        at(R.id.rewardsPrepaidOfferingsFragment)
        StartedApp.tap(views<MaterialCardView>().first { card -> views<TextView>(card).any { it.text == offering } })
    }

    @Test
    fun airtimeAndDataLowerTheBalanceAndMoreThanTheBalanceIsRefused() {
        main = RewardsPath.dashboard()
        pickOffering("Airtime")
        at(R.id.rewardsPrepaidPurchaseDetailsFragment)
        // R200 is 2 000 points, more than the 1 500 held, and 12345 is no cellphone number: the form lets neither through.
        view<OMEditText>(R.id.cellphoneNumberInput).setText("0821234567")
        view<OMEditText>(R.id.amount).setText("200")
        StartedApp.idle()
        assertFalse(view<View>(R.id.submitButton).isEnabled)
        view<OMEditText>(R.id.amount).setText("50")
        view<OMEditText>(R.id.cellphoneNumberInput).setText("12345")
        StartedApp.idle()
        assertFalse(view<View>(R.id.submitButton).isEnabled)
        // R50 of airtime is 500 points, and the form says so in points.
        assertTrue("500 points" in StartedApp.texts(main.window.decorView))
        submit("50", "0821234567")
        confirm("1 000", R.string.rewards_successModal_heading, "You bought R50.00 of Net One airtime")

        // After the airtime, the 1GB data bundle is 800 points.
        pickOffering("Data")
        at(R.id.rewardsDataBundlesFragment)
        StartedApp.until { views<PurchaseItemView>().isNotEmpty() }
        // The bundle rows and the Net One / Data cards above them stand between the 16dp guides, and the balance band's words stand off its edges.
        StartedApp.until { views<PurchaseItemView>().all { left(it) >= guide() && left(it) + it.width <= main.window.decorView.width - guide() } }
        assertTrue(listOf(R.id.partnerDetails, R.id.offeringDetails).all { view<View>(it).isShown && left(view(it)) >= guide() })
        assertTrue(view<View>(R.id.pointsBalance).findViewById<View>(R.id.labelView)!!.let { it.left > 0 && it.top > 0 })
        StartedApp.tap(views<PurchaseItemView>().single { it.itemName.toString() == "1GB data" })
        at(R.id.rewardsPrepaidPurchaseDetailsFragment)
        // The field holds the customer's own number as stored (821234567); the stand-in takes it and stores the bundle.
        assertTrue(view<OMEditText>(R.id.cellphoneNumberInput).text.toString() == "821234567")
        submit(null)
        confirm("200", R.string.rewards_successModal_heading, "You bought Net One 1GB data")
        assertTrue("1GB data" in BackendServer.state.demo.rewards["transactions"].toString())
    }

    @Test
    fun aDonationAVoucherAndAnInvestmentLowerTheBalanceAndTheInStoreCodeTakesTheRest() {
        main = RewardsPath.dashboard()
        spend("Donate")
        StartedApp.until { views<CharityCard>().isNotEmpty() }
        // The balance's words stand off the screen's edge.
        assertTrue(IntArray(2).also { view<View>(R.id.pointsBalance).findViewById<View>(R.id.labelView)!!.getLocationInWindow(it) }[0] > 0)
        StartedApp.tap(views<CharityCard>().first())
        at(R.id.rewardsDonatePointsDetailsFragment)
        // R10 to a charity is 100 points.
        submit("10")
        confirm("1 400", R.string.rewards_successModal_heading_donation, "You donated R10.00 to Reading for schools")
        // The history, fetched again after the donation, lists it, and its "Points spent" are the 100.
        StartedApp.tap(view<View>(R.id.transactionHistorySummaryView).findViewById(R.id.viewMoreButton))
        at(R.id.rewardsTransactionHistoryFragment)
        StartedApp.until { "Donation: Reading for schools" in StartedApp.texts(main.window.decorView) }
        val filter = view<PromptedSpinner>(R.id.filterSpinner)
        // The filter takes a choice that follows a touch on it.
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        filter.setSelection((0 until filter.count).first { filter.getItemAtPosition(it) == "Points spent" })
        StartedApp.until { view<GradientSlabView>(R.id.pointsBalance).value.toString() == "100" }
        // The phone's Back leads back to the dashboard.
        main.onBackPressedDispatcher.onBackPressed()

        // A R50 coffee voucher is 500 points, shown off the dashboard's balance.
        spend("Vouchers")
        at(R.id.rewardsVoucherPartnersFragment)
        // Back on the landing, another option reads its own title, not the partners' Buy vouchers.
        main.onBackPressedDispatcher.onBackPressed()
        RewardsPath.tapText(main, "Airtime and data")
        StartedApp.until { main.toolbar.toolbar.title.toString() == main.getString(R.string.screenLabel_rewards_buyPrepaid) }
        main.onBackPressedDispatcher.onBackPressed()
        RewardsPath.tapText(main, "Vouchers")
        at(R.id.rewardsVoucherPartnersFragment)
        // The second partner, the coffee shop.
        val logos = { StartedApp.find<View>(main.window.decorView).filter { it.id == R.id.partnerLogo } }
        StartedApp.until { logos().size == 2 }
        var partner = logos()[1]
        while (!partner.hasOnClickListeners()) partner = partner.parent as View
        StartedApp.tap(partner)
        RewardsPath.tapText(main, "R50 coffee voucher")
        at(R.id.rewardsBuyVoucherDetailsFragment)
        submit(null)
        // The coffee voucher is a shopping voucher: the result reads how many were bought.
        confirm("900", R.string.rewards_successModal_heading_voucher, "You bought 1 × R50 coffee voucher from Bean There Coffee")
        // The voucher bought shows in the dashboard's wallet card.
        StartedApp.until { "R50 coffee voucher" in StartedApp.texts(view(R.id.walletCard)) }

        spend("Invest")
        StartedApp.until { views<DrilldownCardView>().isNotEmpty() }
        // The account's name and number read on its card.
        readable("Flexible Savings Plan")
        readable("****1001")
        StartedApp.tap(views<DrilldownCardView>().first())
        at(R.id.rewardsInvestPointsFragment)
        // The account card, the amount field, the Points row and Continue stand between the 16dp guides.
        StartedApp.until { listOf(R.id.accountDetails, R.id.amount, R.id.pointsLabel, R.id.pointsView, R.id.submitButton).all { left(view(it)) >= guide() } }
        // R50 into the investment is 500 points.
        submit("50")
        confirm("400", R.string.rewards_successModal_heading_investment, "You invested R50.00 in Flexible Savings Plan")

        spend("Spend in store")
        StartedApp.until { hasText(R.string.button_rewards_spendInStore_generateCode) }
        // How it works: the steps read in their columns, on the landing and with the code.
        readable("Generate your code")
        StartedApp.tap(view<View>(R.id.primaryButton))
        at(R.id.rewardsQrFragment)
        StartedApp.until { view<QRCodeView>(R.id.qrCode).data != null }
        readable("Generate your code")
        assertTrue(view<QRCodeView>(R.id.qrCode).data!!.startsWith("WI"))
        // The 400 points left are worth R40.
        assertTrue(views<TextView>().any { it.text.toString() == "40.00" })
    }

    /**
     * Waits until a shown text view reads [text], laid out with some width inside [within] (the window unless given),
     * once scrolled to as a person does.
     */
    private fun readable(text: String, within: View = main.window.decorView) = StartedApp.until {
        views<TextView>(within).filter { it.text.toString() == text }.forEach { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        val box = IntArray(2).also { within.getLocationInWindow(it) }
        views<TextView>(within).any { view ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            view.text.toString() == text && view.width > 0 && at[0] >= box[0] && at[1] >= box[1] &&
                at[0] + view.width <= box[0] + within.width && at[1] + view.height <= box[1] + within.height
        }
    }

    private fun left(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0]

    private fun guide() = main.resources.getDimensionPixelSize(R.dimen.screenMargin_horizontal)

    private fun hasText(res: Int) = views<TextView>().any { it.text.toString() == main.getString(res) }

    private inline fun <reified T : View> views(root: View = main.window.decorView): List<T> = shown(root).filterIsInstance<T>()

    private fun shown(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
}
