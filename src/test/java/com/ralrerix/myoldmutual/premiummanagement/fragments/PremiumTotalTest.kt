package com.ralrerix.myoldmutual.premiummanagement.fragments

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.math.BigDecimal

/** Premium arrears: the total to pay counts only the premiums that are ticked. */
@RunWith(RobolectricTestRunner::class)
class PremiumTotalTest {

    @Test
    fun totalCountsTheTickedPremiums() {
        val main = StartedApp.signIn()
        main.navController.navigate(R.id.premiumManagementMultiplePremiumsFragment)
        lateinit var screen: MultiplePremiumsFragment
        StartedApp.until {
            val shown = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            (shown as? MultiplePremiumsFragment)?.also { screen = it }?.premiumViews?.size == 2
        }
        val (first, second) = screen.premiumViews
        fun total() = screen.binding.totalPaymentAmountView.value?.toString()
        fun rand(value: BigDecimal) = OMCurrency.create(main, value).decoratedValue

        first.performClick()
        assertEquals(rand(first.selectedPremium!!.unpaidAmount.value), total())
        second.performClick()
        assertEquals(rand(first.selectedPremium!!.unpaidAmount.value + second.selectedPremium!!.unpaidAmount.value), total())
        first.performClick()
        assertEquals(rand(second.selectedPremium!!.unpaidAmount.value), total())
    }
}
