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

/** Withdraw from a plan and cancel a plan: journey data → choices → bank account → terms → submit. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalJobTest {

    private val main = StartedApp.signIn().also { main ->
        // The sign-in screen puts the customer on the session; the submit request names the account holder from it.
        val customers = ViewModelProvider(main)[CustomerViewModel::class.java]
        (AppConfig.instance.source as SurveyTask).customer =
            StartedApp.await(customers.customerLiveData) { customers.getCustomer() }.requireValue()
    }

    /** Picks the customer's first account as the select-bank screen does, validates it, accepts the terms, submits. */
    private fun submit(vm: ContractManagementViewModel, policyData: PolicyData): Boolean {
        val bank = StartedApp.await(vm.bankAccounts) { vm.getBankAccounts() }.requireValue().banks.first()
        vm.journeyData.bankDetails.run {
            accountNumber = bank.accountNumber
            this.bank = Bank(bank.bankCode, bank.bankName, emptyList(), null, false)
            branchCode = bank.branchCode
            accountType = bank.accountType
        }
        vm.journeyData.bankValidationResponse = StartedApp.await(vm.bankValidation) { vm.validateBank(bank) }.requireValue()
        vm.journeyData.withdrawalReason = "Medical expenses"
        val terms = ViewModelProvider(main)[TermsAndConditionsViewModel::class.java]
        val version = StartedApp.await(terms.termsResult) { terms.getLatest() }.requireValue().version
        val submission = ViewModelProvider(main)[SubmissionViewModel::class.java]
        return StartedApp.await(submission.submissionResult) {
            submission.submitTransaction(version, policyData, vm.journeyData, vm.journeyData.bankValidationResponse)
        }.isSuccess
    }

    @Test
    fun withdrawalIsSubmittedAndLowersThePlan() {
        val vm = ViewModelProvider(main)[WithdrawalsViewModel::class.java]
        vm.storeSelection("CTR-1001", ButtonType.WITHDRAW)
        StartedApp.await(vm.withdrawalsLiveData) { vm.fetchWithdrawalsData("CTR-1001") }
        val product = vm.policyData.products.first()
        val before = product.maximumWithdrawalAmount.value
        vm.journeyData.withdrawalTypes = listOf(WithdrawalType.DISINVESTMENT)
        vm.products = listOf(product)
        product.withdrawalAmount = BigDecimal("1000.00")

        assertTrue(submit(vm, vm.policyData))
        StartedApp.await(vm.withdrawalsLiveData) { vm.fetchWithdrawalsData("CTR-1001") }
        assertEquals(0, (before - BigDecimal("1000.00")).compareTo(vm.policyData.products.first().maximumWithdrawalAmount.value))
    }

    @Test
    fun planCancellationIsSubmittedAndClosesThePlan() {
        val vm = ViewModelProvider(main)[PlanCancellationViewModel::class.java]
        vm.storeSelection("CTR-1001", ButtonType.PLAN_CANCELLATION)
        val data = StartedApp.await(vm.planCancellationResource) { vm.fetchPlanCancellationData("CTR-1001") }.requireValue()
        vm.storePolicyData(data.policyData)
        vm.journeyData.withdrawalTypes = listOf(WithdrawalType.PLAN_CANCELLATION)
        assertEquals(PlanType.TWO_IN_ONE, data.policyData.policyGroup)
        vm.setTwoInOneData(data.policyData.products)

        assertTrue(submit(vm, data.policyData))
        val after = StartedApp.await(vm.planCancellationResource) { vm.fetchPlanCancellationData("CTR-1001") }.requireValue()
        assertEquals(PolicyStatus.INACTIVE, after.policyData.policyStatus)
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
