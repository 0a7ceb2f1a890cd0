package app.viewmodel

import home.viewmodel.ContractDocumentsJobTest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.details.model.StillbornDetails
import backend.BackendServer
import backend.MoneyEndpoints
import com.ralrerix.myoldmutual.R
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.claims.fragments.AddBankFragment
import com.ralrerix.myoldmutual.claims.fragments.ConfirmationFragment
import com.ralrerix.myoldmutual.claims.fragments.DeceasedDetailsFragment
import com.ralrerix.myoldmutual.claims.fragments.DocumentsUploadFragment
import com.ralrerix.myoldmutual.claims.fragments.LivesCoveredFragment
import com.ralrerix.myoldmutual.claims.fragments.SelectBankFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.WithdrawalScreensTest
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.fenvirio.fragments.FuneralQuoteScreenTest
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.profile.view.DocumentView
import androidx.core.view.children
import java.time.LocalDate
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
import testing.StartedApp.find
import android.widget.CompoundButton
import android.widget.TextView

/** Funeral claim: lives covered → deceased-status check → bank account → death notice → terms → submit. */
@RunWith(RobolectricTestRunner::class)
class FuneralClaimJobTest {

    /** Deceased details, reached from the contract's Claim button and a covered life: the name rule blocks the check;
     *  a living person's ID shows a note and goes back; the stillborn entry asks for no name, ID or cause; a new account
     *  held by someone else ("No" to the declaration) asks for the holder's ID. */
    @Test
    fun deceasedDetailsRulesAndDeathStatusCheck() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[ManagementViewModel::class.java]
        val lives = openLivesCovered(main)
        lives.getChildAt(1).performClick() // the spouse

        val screen = shown<DeceasedDetailsFragment>(main) { it.binding.nameInput.text?.isNotEmpty() == true }
        screen.requireView().requireViewById<View>(R.id.naturalDeathRadio).performClick()
        screen.binding.deathDateInput.setSelectedDate(LocalDate.now().minusDays(5))
        screen.binding.funeralDateInput.setSelectedDate(LocalDate.now().minusDays(1))
        assertEquals("7905055009081", screen.binding.idNumberInput.text.toString()) // the covered life's ID, locked
        screen.binding.nameInput.setText("S1")                    // a digit
        screen.binding.primaryButton.performClick()
        StartedApp.idle()
        assertTrue(screen.binding.nameInput.hasError())
        assertEquals(null, vm.deceasedStatusResult.value)

        screen.binding.nameInput.setText("Sipho O'Neil-Demo")     // valid; the ID is of a living person
        screen.binding.primaryButton.performClick()
        StartedApp.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(false, vm.deceasedStatusResult.value!!.requireValue().isDeceased)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.primaryButton)!!.performClick()

        shown<LivesCoveredFragment>(main) { it.requireView().requireViewById<View>(R.id.stillbornChildButton).isShown }
            .requireView().requireViewById<View>(R.id.stillbornChildButton).performClick()
        shown<DeceasedDetailsFragment>(main) { it.binding.unnaturalDeathReasonDropdown.adapter != null }.binding.run {
            assertTrue(!nameInput.isShown && !idNumberInput.isShown && !deathCauseGroup.isShown) // a stillborn has no name, ID or cause
            deathDateInput.setSelectedDate(LocalDate.now().minusDays(5))
            funeralDateInput.setSelectedDate(LocalDate.now().minusDays(1))
            primaryButton.performClick()
        }
        val select = shown<SelectBankFragment>(main) { it.requireView().requireViewById<View>(R.id.addBankAccountButton).isShown }
        assertTrue(vm.validationState is StillbornDetails)

        // A new account held by someone else: the declaration unanswered is refused; "No" asks for the holder's ID.
        StartedApp.tap(select.requireView().requireViewById(R.id.addBankAccountButton))
        val add = shown<AddBankFragment>(main) { it.requireView().requireViewById<OMDropDown>(R.id.bankDropDown).adapter != null }.requireView()
        FuneralQuoteScreenTest.choose(add.requireViewById(R.id.bankDropDown), 0) // Demo Bank, one branch
        add.requireViewById<OMEditText>(R.id.accountNumberInput).setText("7654321")
        StartedApp.tap(add.requireViewById<ViewGroup>(R.id.accountTypeGroup).getChildAt(0))
        add.requireViewById<OMEditText>(R.id.accountHolderNameInput).setText("Lindiwe Demo")
        add.requireViewById<OMEditText>(R.id.idNumberInput).setText("8001015009087")
        StartedApp.tap(add.requireViewById(R.id.primaryButton))
        StartedApp.idle()
        assertEquals(R.id.claimsAddBankFragment, main.navController.currentDestination?.id)
        StartedApp.tap(add.requireViewById(R.id.noRadio))
        StartedApp.tap(add.requireViewById(R.id.primaryButton))
        val upload = shown<DocumentsUploadFragment>(main) { it.binding.contentContainer.childCount > 0 }
        assertTrue(upload.binding.contentContainer.children.any { (it as DocumentView).backingData == DocumentType.ACCOUNT_HOLDER_ID })
    }

    /** Claim for a covered life from the contract screen: deceased details, an account the customer already has (not
     *  validated again), the death notice, terms, submit; the stand-in stores the claim with its account. */
    @Test
    fun claimIsPaidIntoAnExistingAccountThroughTheScreens() {
        val main = StartedApp.signIn()
        openLivesCovered(main).getChildAt(2).performClick() // the parent, on the death register

        val deceased = shown<DeceasedDetailsFragment>(main) { it.binding.nameInput.text?.isNotEmpty() == true }
        StartedApp.tap(deceased.binding.primaryButton) // no cause, no dates: refused, with the message in view
        StartedApp.until { shownInWindow(main, "Please enter the date of death.") }
        assertEquals(R.id.claimsDeceasedDetailsFragment, main.navController.currentDestination?.id)
        val cause = deceased.requireView().requireViewById<CompoundButton>(R.id.naturalDeathRadio) // no cause: drawn in the error red
        assertTrue(R.attr.state_error in cause.drawableState)
        assertEquals(main.getColor(R.color.red), cause.buttonTintList!!.getColorForState(cause.drawableState, 0))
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
        val claims = MoneyEndpoints.money(BackendServer.state.demo).claims
        StartedApp.tap(confirm.binding.primaryButton) // the terms box unticked: refused, with the message in view
        StartedApp.until { shownInWindow(main, "Please accept the terms and conditions.") }
        assertTrue(claims.isEmpty())
        StartedApp.tap(find<CompoundButton>(confirm.binding.termsAndConditionsCheckBox).single()) // the box; its words open the terms
        StartedApp.tap(confirm.binding.primaryButton)
        StartedApp.until { claims.isNotEmpty() && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertTrue(StartedApp.texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).contains("Claim submitted")) // the result shown
        val claim = claims.single()["claimsRequest"]!!.jsonObject
        assertEquals("1234567890", claim["bankAccount"]!!.jsonObject["accountNumber"]!!.jsonPrimitive.content)
    }

    companion object {
        /** [text] shows on a view that lies within the window, not scrolled out of it. */
        fun shownInWindow(main: MainActivity, text: String): Boolean = find<TextView>(main.window.decorView).any { view ->
            val top = IntArray(2).also { view.getLocationInWindow(it) }[1]
            view.text.toString() == text && top >= 0 && top + view.height <= main.window.decorView.height
        }
    }

    /** Home → the insurance solution → the funeral contract → its Claim button: the covered lives' rows once shown. */
    private fun openLivesCovered(main: MainActivity): ViewGroup {
        ContractDocumentsJobTest.openContract(main, ProductCategory.INSURE, "Family Funeral Cover")
        WithdrawalScreensTest.tapProductButton(main, "Claim")
        val rows = shown<LivesCoveredFragment>(main) {
            it.requireView().requireViewById<ViewGroup>(R.id.contentContainer).childCount == 3 && it.requireView().requireViewById<View>(R.id.stillbornChildButton).isShown
        }.requireView().requireViewById<ViewGroup>(R.id.contentContainer)
        assertEquals(listOf("Thandi Demo", "Sipho Demo", "Grace Demo"), rows.children.map { row -> StartedApp.texts(row).first { it.contains("Demo") } }.toList())
        return rows
    }
}
