package app.premiums

import androidx.lifecycle.ViewModelProvider
import app.network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Premium arrears: load the unpaid premiums, choose a payment date for each, pay, and none is left unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumArrearsJobTest {

    @Test
    fun payingTheUnpaidPremiumsLeavesNoneUnpaid() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[PremiumManagementViewModel::class.java]
        val unpaid = StartedApp.await(vm.unpaidPremiumsData) { vm.fetchUnpaidPolicies() }.requireValue().unpaidPolicies
        assertTrue(unpaid.isNotEmpty())
        // each policy offers only the reference payment dates it allows
        unpaid.forEach { p -> assertTrue(p.paymentDateOptions.isNotEmpty() && p.paymentDateOptions.all { it.code in p._availablePaymentDateOptions }) }

        unpaid.forEach { it.selectedPaymentOption = it.paymentDateOptions.last() }
        vm.unpaidPolicies = unpaid
        assertEquals(ApiResult.OK, StartedApp.await(vm.paymentInstructionsResult) { vm.submitPaymentInstructions() })

        vm.invalidate()
        val after = StartedApp.await(vm.unpaidPremiumsData) { vm.fetchUnpaidPolicies() }.requireValue()
        assertEquals(emptyList<Any>(), after.unpaidPolicies)
    }
}
