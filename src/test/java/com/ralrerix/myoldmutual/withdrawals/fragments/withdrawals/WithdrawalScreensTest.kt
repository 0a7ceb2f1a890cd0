package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import app.withdrawals.DocumentUploadViewModel
import app.withdrawals.WithdrawalsViewModel
import app.withdrawals.fetchWithdrawalsData
import backend.BackendServer
import backend.MoneyEndpoints
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.profile.view.DocumentView
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment as CancellationConfirmation
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ImplicationsFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ReasonsFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.SelectBankFragment as CancellationSelectBank
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.StartedApp
import testing.StartedApp.shown
import testing.StartedApp.find

/** Withdrawal screens as a person uses them. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalScreensTest {

    /** A document picker's provider: each document's size is in its address. */
    class PickedDocuments : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                addRow(arrayOf<Any>(uri.lastPathSegment!!, uri.getQueryParameter("bytes")!!.toLong()))
            }
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Upload documents: continuing without a required document stays put; the picker offers only the allowed
     *  types; a file over 10 MB is refused, one of 10 MB is kept and sent under its type's file name. */
    @Test
    fun documentPickerOffersAllowedTypesAndRefusesFilesOverTenMegabytes() {
        val main = StartedApp.signIn()
        Robolectric.setupContentProvider(PickedDocuments::class.java, "picked.documents")
        val vm = ViewModelProvider(main)[WithdrawalsViewModel::class.java]
        vm.storeSelection("CTR-1003", ButtonType.WITHDRAW)
        StartedApp.await(vm.withdrawalsLiveData) { vm.fetchWithdrawalsData("CTR-1003") }
        vm.products = vm.policyData.products // the ceded plan: its cession letter is asked for

        main.navController.navigate(R.id.withdrawalUploadDocumentsFragment)
        val screen = shown<UploadDocumentsFragment>(main) { it.binding.documentListContainer.childCount > 0 }
        val row = screen.binding.documentListContainer.children.filterIsInstance<DocumentView>().single()
        val document = row.backingData as UploadDocumentsFragment.ProductDocument
        assertEquals(DocumentType.CESSION_LETTER, document.type)

        screen.binding.primaryButton.performClick() // continue with the cession letter missing
        StartedApp.idle()
        assertEquals(R.id.withdrawalUploadDocumentsFragment, main.navController.currentDestination?.id)
        assertEquals(main.getString(R.string.withdrawals_uploadDocuments_error_noSelection), row.requireViewById<TextView>(R.id.errorMessage).text.toString())

        row.performClick()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertArrayEquals(DocumentUploadViewModel.allowedMimeTypes, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))

        fun pick(bytes: Long) = Uri.parse("content://picked.documents/cession.pdf?bytes=$bytes").also {
            shadowOf(main.contentResolver).registerInputStreamSupplier(it) { "%PDF-1.4".byteInputStream() }
            screen.onActivityResult(row.tag as Int, Activity.RESULT_OK, Intent().setData(it))
        }
        pick(10_000_001)
        assertEquals(emptyList<Any>(), screen.attachedDocuments)
        assertEquals(DocumentView.DocumentState.FAILED, row.state)
        assertEquals(main.getString(R.string.withdrawals_uploadDocuments_error_fileTooLarge), row.requireViewById<TextView>(R.id.errorMessage).text.toString())
        pick(10_000_000)
        assertEquals(listOf(DocumentType.CESSION_LETTER), screen.attachedDocuments.map { it.type })
        screen.binding.primaryButton.performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.withdrawalConfirmationFragment }
        val sent = MoneyEndpoints.money(BackendServer.state.demo).withdrawalDocuments.values.single()[document.productId]!!
        assertEquals("cession_letter${document.productId}.pdf", sent["cessionLetter"]!!.jsonObject["name"]!!.jsonPrimitive.content)
    }

    /** Cancel a plan through its screens: implications → reasons ("Other" text) → an existing account → terms → submit → the contract. */
    @Test
    fun planIsCancelledThroughItsScreens() {
        val main = StartedApp.signIn()
        // home → the savings solution → the Flexible Savings Plan's contract screen, whose button opens the journey
        main.navController.navigate(R.id.action_global_into_homeViewFragment)
        val root = main.window.decorView
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.SAVE_AND_INVEST } }
        find<SolutionCardView>(root).first { it.solution.type == ProductCategory.SAVE_AND_INVEST }.performClick()
        StartedApp.until { find<ProductInfoCard>(root).isNotEmpty() }
        find<ProductInfoCard>(root).first { it.contract.name == "Flexible Savings Plan" }.performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.contractDetailFragment }
        main.navController.navigate(R.id.planCancellationImplicationsFragment, bundleOf("contractId" to "CTR-1001"))
        val implications = shown<ImplicationsFragment>(main) { it.viewModel.planCancellationResource.value?.value != null }
        implications.requireView().requireViewById<View>(R.id.primaryButton).performClick()

        val reasons = shown<ReasonsFragment>(main) { it.binding.withdrawalReasonDropdown.adapter != null }
        reasons.binding.policyReasonDropdown.setSelectedItem("Saving for an emergency")
        reasons.binding.withdrawalReasonDropdown.setSelectedItem("Other")
        reasons.binding.otherFreeText.setText("Moving abroad")
        reasons.binding.primaryButton.performClick()

        val select = shown<CancellationSelectBank>(main) { it.requireView().requireViewById<ViewGroup>(R.id.bankAccountSelectionContainer).childCount > 0 }
        select.requireView().requireViewById<ViewGroup>(R.id.bankAccountSelectionContainer).getChildAt(1).performClick()
        select.requireView().requireViewById<View>(R.id.primaryButton).performClick()

        val confirm = shown<CancellationConfirmation>(main) { it.binding.contentContainer.childCount > 0 }
        confirm.binding.termsAndConditionsCheckBox.setChecked(true)
        confirm.binding.primaryButton.performClick()
        StartedApp.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true && confirm.getRetryCount() != null }
        val sent = MoneyEndpoints.money(BackendServer.state.demo).transactions.single()
        assertEquals("Moving abroad", sent["reasonForTransaction"]!!.jsonPrimitive.content)
        assertEquals("9876543210", sent["bankAccount"]!!.jsonObject["accountNumber"]!!.jsonPrimitive.content)
        StartedApp.idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.contractDetailFragment }
    }

}
