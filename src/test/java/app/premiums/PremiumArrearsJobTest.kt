/*
 * Walks the premium arrears journey through the real fragments, waiting at each step with
 * StartedApp.shown or StartedApp.until, because every screen loads from the backend. The test
 * checks that paying with nothing ticked is refused without navigating. It then checks the running
 * total after each tick and the paymentDateOption values the backend recorded for the ticked
 * premiums. Last, it checks that the success modal's text and its Done button lead home.
 */
package app.premiums

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.premiummanagement.fragments.ConfirmationFragment
import com.ralrerix.myoldmutual.premiummanagement.fragments.MultiplePremiumsFragment
import com.ralrerix.myoldmutual.premiummanagement.fragments.NoticeFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.all
import testing.StartedApp.find

/**
 * Premium arrears from Home's unpaid-premium banner: Pay now, the notice, tick the premiums (the total follows),
 * choose a payment date, confirm, and the stand-in holds the payment; the success modal's Done leads home.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumArrearsJobTest {

    @Test
    fun payNowFromTheHomeBannerPaysTheTickedPremiums() {
        val main = StartedApp.signIn()
        val root = main.window.decorView
        val payNow = main.getString(R.string.button_payNow)
        // A function, not a value, so every poll searches the banner again. The text is compared
        // ignoring case, so a label shown in different case still matches the string resource.
        fun payNowButton() = find<TextView>(main.banner).firstOrNull { it.text.toString().equals(payNow, ignoreCase = true) }
        StartedApp.until { payNowButton() != null }
        StartedApp.tap(payNowButton())

        // The wait lasts until the notice's heading has text, so the tap reaches a notice with its
        // content loaded.
        val notice = StartedApp.shown<NoticeFragment>(main) { it.requireView().findViewById<TextView>(R.id.heading)!!.text.isNotEmpty() }
        StartedApp.tap(notice.requireView().findViewById(R.id.primaryButton))

        // The wait lasts until both premium rows are built, which the destructuring below needs.
        val screen = StartedApp.shown<MultiplePremiumsFragment>(main) { it.premiumViews.size == 2 }
        fun total() = screen.binding.totalPaymentAmountView.value.toString()
        // Pay with no premium ticked is refused on screen
        StartedApp.tap(screen.binding.primaryButton)
        StartedApp.until { screen.binding.errorText.isShown }
        assertEquals(main.getString(R.string.premiumManagement_multiplePremiums_errorNoSelection), screen.binding.errorText.text.toString())
        // The destination is unchanged, so the error kept the user on the premiums screen.
        assertEquals(R.id.premiumManagementMultiplePremiumsFragment, main.navController.currentDestination?.id)

        val (first, second) = screen.premiumViews
        StartedApp.tap(first)
        // With one premium ticked, the total is that premium's R189.50.
        assertEquals("R189.50", total())
        StartedApp.tap(second)
        // Ticking the second premium adds R845.20: 189.50 + 845.20 = 1 034.70, shown with a space
        // as the thousands separator.
        assertEquals("R1 034.70", total())
        // the funeral premium may be paid on one of two dates: choose one
        StartedApp.tap(find<RadioButton>(first).last())
        StartedApp.tap(screen.binding.primaryButton)

        val confirmation = StartedApp.shown<ConfirmationFragment>(main)
        StartedApp.tap(confirmation.requireView().findViewById(R.id.primaryButton))
        // Both conditions are required, because the modal destination can be current before its
        // content view exists.
        StartedApp.until { main.navController.currentDestination?.id == R.id.fullscreenModalFragment && find<View>(root).any { it.id == R.id.modal_contentContainer } }
        val payments = (BackendServer.state.demo.store["home.premiumPayments"] as JsonArray).map { it.jsonObject }
        // The options come in premium order. The first premium's last radio button gives
        // DOUBLE_NEXT_MONTH, and the second premium, with no date chosen, is recorded as
        // NEXT_DEBIT.
        assertEquals(listOf("DOUBLE_NEXT_MONTH", "NEXT_DEBIT"), payments.map { it["paymentDateOption"]!!.jsonPrimitive.content })

        // the success modal: its heading above its message, and Done leads home
        val content = find<View>(root).first { it.id == R.id.modal_contentContainer } as ViewGroup
        // Every child of the content container is cast to TextView, so any other kind of child
        // fails the test.
        assertEquals(listOf("Payment instruction received", "We'll collect your premiums on the date you chose."),
            (0 until content.childCount).map { (content.getChildAt(it) as TextView).text.toString() })
        val buttons = find<View>(root).first { it.id == R.id.modal_buttonContainer } as ViewGroup
        assertTrue(all(buttons).filterIsInstance<TextView>().any { it.text.toString() == main.getString(R.string.button_done) })
        // The assertion above ensures a Done button is in the container, and this tap uses the
        // container's first child.
        StartedApp.tap(buttons.getChildAt(0))
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
    }
}
