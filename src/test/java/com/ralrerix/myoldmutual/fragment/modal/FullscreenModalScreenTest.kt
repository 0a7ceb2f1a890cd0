package com.ralrerix.myoldmutual.fragment.modal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.premiums.PremiumManagementViewModel
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.all

/**
 * The full-screen modal the result screens share, as the premium payment shows it: the success heading above its
 * message, and a Done button that leads home.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenModalScreenTest {

    @Test
    fun paymentSuccessModalShowsHeadingThenMessageAndDoneGoesHome() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[PremiumManagementViewModel::class.java]
        val unpaid = StartedApp.await(vm.unpaidPremiumsData) { vm.fetchUnpaidPolicies() }.requireValue().unpaidPolicies
        // as the premiums screen leaves them: a payment date chosen for each
        unpaid.forEach { it.selectedPaymentOption = it.paymentDateOptions.first() }
        vm.unpaidPolicies = unpaid
        main.navController.navigate(R.id.premiumManagementConfirmationFragment)
        StartedApp.idle()
        val root = main.window.decorView
        shown(root).first { it.id == R.id.primaryButton }.performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.fullscreenModalFragment && shown(root).any { it.id == R.id.modal_contentContainer } }

        val content = shown(root).first { it.id == R.id.modal_contentContainer } as ViewGroup
        assertEquals(listOf("Payment instruction received", "We'll collect your premiums on the date you chose."),
            (0 until content.childCount).map { (content.getChildAt(it) as TextView).text.toString() })
        val buttons = shown(root).first { it.id == R.id.modal_buttonContainer } as ViewGroup
        assertEquals(1, buttons.childCount)
        assertEquals(listOf(main.getString(R.string.button_done)), all(buttons).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() })
        buttons.getChildAt(0).performClick()
        StartedApp.idle()
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
    }

    private fun shown(root: View): List<View> = all(root).filter { it.isShown }
}
