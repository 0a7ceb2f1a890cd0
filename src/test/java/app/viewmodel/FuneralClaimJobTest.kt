package app.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.details.model.PersonDetails
import app.details.model.StillbornDetails
import app.ui2.SurveyTask
import backend.BackendServer
import backend.MoneyEndpoints
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse.BankValidationResult
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.claims.fragments.ConfirmationFragment
import com.ralrerix.myoldmutual.claims.fragments.DeceasedDetailsFragment
import com.ralrerix.myoldmutual.claims.fragments.DocumentsUploadFragment
import com.ralrerix.myoldmutual.claims.fragments.LivesCoveredFragment
import com.ralrerix.myoldmutual.claims.fragments.SelectBankFragment
import com.ralrerix.myoldmutual.profile.model.ClaimsDocument
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.WithdrawalScreensTest
import home.viewmodel.ContractViewModel
import java.time.LocalDate
import java.util.Base64
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.StartedApp
import testing.StartedApp.shown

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

    /** Deceased details: name and SA ID rules block the check; a living person's ID shows a note and goes back; a registered
     *  death goes on to the bank; a stillborn asks for no name, ID or cause. */
    @Test
    fun deceasedDetailsRulesAndDeathStatusCheck() {
        val main = StartedApp.signIn()
        val contracts = ViewModelProvider(main)[ContractViewModel::class.java]
        contracts.fetchContract("CTR-1002", "FN200200200", "MOM", null)
        StartedApp.until { contracts.loadedContractId == "CTR-1002" }
        val vm = ViewModelProvider(main)[ManagementViewModel::class.java]
        fun open(): DeceasedDetailsFragment {
            main.navController.navigate(R.id.claimsDeceasedDetailsFragment)
            return shown<DeceasedDetailsFragment>(main) { it.binding.unnaturalDeathReasonDropdown.adapter != null }.apply {
                requireView().requireViewById<View>(R.id.naturalDeathRadio).performClick()
                binding.deathDateInput.setSelectedDate(LocalDate.now().minusDays(5))
            }
        }

        val screen = open()
        screen.binding.nameInput.setText("S1")                    // a digit
        screen.binding.idNumberInput.setText("7902305009081")     // 30 February
        screen.binding.primaryButton.performClick()
        StartedApp.idle()
        assertTrue(screen.binding.nameInput.hasError() && screen.binding.idNumberInput.hasError())
        assertEquals(null, vm.deceasedStatusResult.value)

        screen.binding.nameInput.setText("Sipho O'Neil-Demo")
        screen.binding.idNumberInput.setText("7905055009081")     // valid, alive
        screen.binding.primaryButton.performClick()
        StartedApp.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(false, vm.deceasedStatusResult.value!!.requireValue().isDeceased)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.primaryButton)!!.performClick()
        shown<LivesCoveredFragment>(main) { true }

        open().binding.run {
            nameInput.setText("Grace Demo"); idNumberInput.setText("5203150800089") // on the death register
            primaryButton.performClick()
        }
        shown<SelectBankFragment>(main) { true }
        assertEquals("5203150800089", (vm.validationState as PersonDetails).zaIdNumber)

        main.navController.navigate(R.id.claimsDeceasedDetailsFragment, bundleOf("isStillborn" to true))
        shown<DeceasedDetailsFragment>(main) { it.binding.unnaturalDeathReasonDropdown.adapter != null }.binding.run {
            assertTrue(!nameInput.isShown && !idNumberInput.isShown && !deathCauseGroup.isShown) // a stillborn has no name, ID or cause
            deathDateInput.setSelectedDate(LocalDate.now().minusDays(5))
            primaryButton.performClick()
        }
        shown<SelectBankFragment>(main) { true }
        assertTrue(vm.validationState is StillbornDetails)
    }

    /** The same claim through its screens, paid into an account the customer already has (not validated again). */
    @Test
    fun claimIsPaidIntoAnExistingAccountThroughTheScreens() {
        val main = StartedApp.signIn()
        val contracts = ViewModelProvider(main)[ContractViewModel::class.java]
        contracts.fetchContract("CTR-1002", "FN200200200", "MOM", null)
        StartedApp.until { contracts.loadedContractId == "CTR-1002" }

        main.navController.navigate(R.id.claimsLivesCoveredFragment)
        val lives = shown<LivesCoveredFragment>(main) { it.requireView().requireViewById<ViewGroup>(R.id.contentContainer).childCount == 3 }
        lives.requireView().requireViewById<ViewGroup>(R.id.contentContainer).getChildAt(2).performClick() // the parent, on the death register

        val deceased = shown<DeceasedDetailsFragment>(main) { it.binding.nameInput.text?.isNotEmpty() == true }
        deceased.requireView().requireViewById<View>(R.id.naturalDeathRadio).performClick()
        deceased.binding.deathDateInput.setSelectedDate(LocalDate.now().minusDays(5))
        deceased.binding.funeralDateInput.setSelectedDate(LocalDate.now().minusDays(1))
        deceased.binding.primaryButton.performClick()

        val select = shown<SelectBankFragment>(main) { it.requireView().requireViewById<ViewGroup>(R.id.bankAccountSelectionContainer).childCount > 0 }
        select.requireView().requireViewById<ViewGroup>(R.id.bankAccountSelectionContainer).getChildAt(0).performClick()
        select.requireView().requireViewById<View>(R.id.primaryButton).performClick()

        val upload = shown<DocumentsUploadFragment>(main) { it.binding.contentContainer.childCount > 0 }
        Robolectric.setupContentProvider(WithdrawalScreensTest.PickedDocuments::class.java, "picked.documents") // a picked PDF
        val notice = Uri.parse("content://picked.documents/death-notice.pdf?bytes=8")
        shadowOf(main.contentResolver).registerInputStreamSupplier(notice) { "%PDF-1.4".byteInputStream() }
        upload.onActivityResult(0, Activity.RESULT_OK, Intent().setData(notice))
        upload.binding.primaryButton.performClick()

        val confirm = shown<ConfirmationFragment>(main) { it.binding.contentContainer.childCount > 0 }
        confirm.binding.termsAndConditionsCheckBox.setChecked(true)
        confirm.binding.primaryButton.performClick()
        StartedApp.until { confirm.submissionViewModel.submitResult.value != null }
        assertTrue(confirm.submissionViewModel.submitResult.value!!.isSuccess)
        val claim = MoneyEndpoints.money(BackendServer.state.demo).claims.single()["claimsRequest"]!!.jsonObject
        assertEquals("1234567890", claim["bankAccount"]!!.jsonObject["accountNumber"]!!.jsonPrimitive.content)
    }

}
