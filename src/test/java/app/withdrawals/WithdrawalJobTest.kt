package app.withdrawals

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.ui2.SurveyTask
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.home.model.PolicyStatus
import com.ralrerix.myoldmutual.profile.model.Bank
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import com.ralrerix.myoldmutual.withdrawals.model.PolicyData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import customer.viewmodel.CustomerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.math.BigDecimal

/** The withdrawal journey's cash-out step rules (the journeys themselves run through their screens in WithdrawalScreensTest). */
@RunWith(RobolectricTestRunner::class)
class WithdrawalJobTest {

    private val main = StartedApp.signIn().also { main ->
        // The sign-in screen puts the customer on the session; the submit request names the account holder from it.
        val customers = ViewModelProvider(main)[CustomerViewModel::class.java]
        (AppConfig.instance.source as SurveyTask).customer =
            StartedApp.await(customers.customerLiveData) { customers.getCustomer() }.requireValue()
    }

    /** The cash-out step: a plan maturing within 3 months, or a loan on a plan that may stop premiums. */
    @Test
    fun cashOutStepFollowsMaturityAndLoanRules() {
        val vm = ViewModelProvider(main)[WithdrawalsViewModel::class.java]
        StartedApp.await(vm.withdrawalsLiveData) { vm.fetchWithdrawalsData("CTR-1001") }
        val (longTerm, maturing) = vm.policyData.products
        vm.journeyData.withdrawalTypes = listOf(WithdrawalType.DISINVESTMENT)
        vm.products = listOf(longTerm)
        assertEquals(false, vm.hasCashOutStep())
        vm.products = listOf(maturing)
        assertEquals(true, vm.hasCashOutStep())
        vm.journeyData.withdrawalTypes = listOf(WithdrawalType.ZERO_INTEREST_LOAN, WithdrawalType.DISINVESTMENT)
        vm.products = listOf(longTerm)
        assertTrue(longTerm.isEligibleToStopPremiums && vm.hasCashOutStep())
        assertEquals(3, vm.getProgressStep()) // one plan, the confirmation, the cash-out step
    }
}
