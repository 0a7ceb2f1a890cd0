package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.details.model.PersonDetails
import app.ui2.SurveyTask
import backend.BackendServer
import backend.MoneyEndpoints
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse.BankValidationResult
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.profile.model.ClaimsDocument
import com.ralrerix.myoldmutual.profile.model.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.time.LocalDate
import java.util.Base64

/** Funeral claim: lives covered → deceased-status check → bank account → death notice → terms → submit. */
@RunWith(RobolectricTestRunner::class)
class FuneralClaimJobTest {

    @Test
    fun claimIsSubmittedWithItsDocuments() {
        val main = StartedApp.signIn()
        val customer = (AppConfig.instance.source as SurveyTask).customer!!

        val vm = ViewModelProvider(main)[ManagementViewModel::class.java]
        vm.fetchClaimsData("CTR-1002") // shows loading first
        StartedApp.until { vm.claimsDataResult.value?.value != null }
        val data = vm.claimsDataResult.value!!.requireValue()
        val life = data.coveredLives.first { it.relationship == "Parent" }
        val id = life.governmentId.number
        assertTrue(StartedApp.await(vm.deceasedStatusResult) { vm.launchJob(FetchDeathStatusContinuation(vm, id, null)) }.requireValue().isDeceased)
        vm.validationState = PersonDetails(life.displayName, id, false, true, null, null, LocalDate.now().minusDays(5), LocalDate.now().minusDays(1))

        // A new account paid into, in the customer's own name, as the add-bank screen captures and validates it.
        val bank = data.referenceData.banks.first { it.supportsAvs == true }
        vm.bankDetails.run {
            isPrimaryAccountHolder = true; accountHolderName = customer.displayName; idNumber = customer.getSouthAfricanIdNumber()
            this.bank = bank; accountNumber = "11223344"; branchCode = bank.branches.first().code
            accountType = data.referenceData.accountTypes.first(); existingBankAccount = false
        }
        val details = vm.bankDetails
        val account = PortfolioBank(null, true, details.accountNumber!!, details.accountType!!, details.branchCode!!, bank.code, bank.name, null)
        vm.bankValidationResponse = StartedApp.await(vm.bankValidation) { vm.validateAccountHolder(account, details.idNumber) }.requireValue()
        assertEquals(BankValidationResult.SUCCESS, vm.bankValidationResponse!!.result)

        val uploads = ViewModelProvider(main)[DocumentUploadViewModel::class.java]
        val notice = ClaimsDocument("death-notice.pdf", Base64.getEncoder().encodeToString("%PDF-1.4".toByteArray()), DocumentType.DEATH_NOTICE)
        val uploaded = StartedApp.await(uploads.uploadResult) {
            uploads.launchJob(UploadDocumentsContinuation(uploads, listOf(notice), vm.selectedReference, null))
        }.requireValue()
        assertTrue(uploaded.failedUploads.isEmpty())
        vm.selectedReference = uploaded.serviceRequestId

        val terms = ViewModelProvider(main)[TermsAndConditionsViewModel::class.java]
        val version = StartedApp.await(terms.termsResult) { terms.launchJob(TermsLatestCoroutine(terms)) }.requireValue().version
        val submission = ViewModelProvider(main)[SubmissionViewModel::class.java]
        val submit = SubmitClaimCoroutine(version, customer, data.policyData, vm.validationState!!, vm.bankDetails,
            vm.bankValidationResponse!!, vm.selectedReference, submission, "CTR-1002")
        assertTrue(StartedApp.await(submission.submitResult) { submission.launch { submit() } }.isSuccess)
        assertEquals(1, MoneyEndpoints.money(BackendServer.state.demo).claims.size)
    }
}
