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
import android.graphics.Color
import android.graphics.Rect
import com.ralrerix.commonui.view.buttons.IconButton
import android.widget.CompoundButton
import android.widget.ImageButton
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import app.ui.cards.ProductInfoCard
import app.withdrawals.DocumentUploadViewModel
import backend.BackendServer
import backend.MoneyEndpoints
import com.ralrerix.myoldmutual.MainActivity
import home.viewmodel.ContractDocumentsJobTest
import home.viewmodel.ContractViewModel
import com.ralrerix.myoldmutual.R
import app.ui.views.CheckableTypeView
import com.ralrerix.myoldmutual.view.TextIconButton
import org.junit.Assert.assertTrue
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.profile.model.DocumentType
import com.ralrerix.myoldmutual.profile.view.DocumentView
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment as CancellationConfirmation
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ImplicationsFragment as CancellationImplications
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ReasonsFragment as CancellationReasons
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.SelectBankFragment as CancellationSelectBank
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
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

/** Withdrawal and plan cancellation screens as a person uses them, from the contract screen. */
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

    /** Upload documents, reached by withdrawing from the Retirement Annuity (one fund, ceded): continuing without a required document stays put; the picker offers only the allowed
     *  types; a file over 10 MB is refused, one of 10 MB is kept and sent under its type's file name. */
    @Test
    fun documentPickerOffersAllowedTypesAndRefusesFilesOverTenMegabytes() {
        val main = StartedApp.signIn()
        Robolectric.setupContentProvider(PickedDocuments::class.java, "picked.documents")
        // The Retirement Annuity: one ceded product with one fund, so its cession letter is asked for.
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Retirement Annuity")
        StartedApp.until { "Withdraw" in StartedApp.texts(main.window.decorView) }
        assertTrue("Cancel plan" !in StartedApp.texts(main.window.decorView)) // the app cancels only tax-free and two-in-one plans
        tapProductButton(main, "Withdraw")
        StartedApp.tap(shown<ImplicationsFragment>(main) { it.viewModel.withdrawalsLiveData.value?.value != null }.requireView().requireViewById(R.id.primaryButton))
        giveReasons(main)
        enterAmount(main, "2000")
        val funds = shown<FundSplitFragment>(main) { it.activeFundList != null }
        assertEquals(listOf("2000.00"), funds.activeFundList!!.fundInputs.map { it.first.text.toString() }) // the one fund takes it all
        StartedApp.tap(funds.binding.primaryButton)
        val select = shown<SelectBankFragment>(main) { it.binding.bankAccountSelectionContainer.childCount > 0 }
        StartedApp.tap(select.binding.bankAccountSelectionContainer.getChildAt(0))
        StartedApp.tap(select.requireView().requireViewById(R.id.primaryButton))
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

    /** Cancel a plan through its screens: implications → reasons ("Other" text) → an existing account → terms → submit → the contract;
     *  Back then leaves it, and the cancelled plan shows no buttons. */
    @Test
    fun planIsCancelledThroughItsScreens() {
        val main = StartedApp.signIn()
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Flexible Savings Plan")
        // Both buttons draw their icon inside the window on an opaque card of another colour (it was a bare white square).
        val root = main.window.decorView
        StartedApp.until { find<IconButton>(root).count { it.id == R.id.iconButton } == 2 }
        // They stand under the contract's dark snapshot: once it settles, scroll them into view as a person does.
        var n = 0; StartedApp.until { ++n > 80 }
        find<IconButton>(root).first { it.id == R.id.iconButton }.run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        StartedApp.idle()
        find<IconButton>(root).filter { it.id == R.id.iconButton }.forEach {
            val at = IntArray(2).also(it::getLocationInWindow)
            assertTrue(it.width > 0 && it.height > 0 && at[0] + it.width <= root.width && at[1] + it.height <= root.height)
            assertTrue(Color.alpha(it.cardBackgroundColor.defaultColor) == 255 && it.cardBackgroundColor.defaultColor != it.iconTintList!!.defaultColor)
        }
        tapProductButton(main, "Cancel plan")
        val implications = shown<CancellationImplications>(main) { it.viewModel.planCancellationResource.value?.value != null }
        implications.requireView().requireViewById<View>(R.id.primaryButton).performClick()

        val reasons = shown<CancellationReasons>(main) { it.binding.withdrawalReasonDropdown.adapter != null }
        reasons.binding.primaryButton.performClick() // no reasons chosen: refused with each drop-down's error
        StartedApp.idle()
        assertEquals(R.id.planCancellationReasonsFragment, main.navController.currentDestination?.id)
        assertEquals(main.getString(R.string.withdrawals_reasons_error_reasonPolicyEmpty), reasons.binding.policyReasonDropdown.inputLayout.error.toString())
        reasons.binding.policyReasonDropdown.setSelectedItem("Saving for an emergency")
        reasons.binding.withdrawalReasonDropdown.setSelectedItem("Other")
        reasons.binding.otherFreeText.setText("Moving abroad")
        reasons.binding.primaryButton.performClick()

        val select = shown<CancellationSelectBank>(main) { it.requireView().requireViewById<ViewGroup>(R.id.bankAccountSelectionContainer).childCount > 0 }
        select.requireView().requireViewById<ViewGroup>(R.id.bankAccountSelectionContainer).getChildAt(1).performClick()
        select.requireView().requireViewById<View>(R.id.primaryButton).performClick()

        val confirm = shown<CancellationConfirmation>(main) { it.binding.contentContainer.childCount > 0 && it.getVersion() != null }
        StartedApp.tap(find<CompoundButton>(confirm.binding.termsAndConditionsCheckBox).single())
        StartedApp.tap(confirm.binding.primaryButton)
        val transactions = MoneyEndpoints.money(BackendServer.state.demo).transactions
        StartedApp.until { transactions.isNotEmpty() && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val sent = transactions.single()
        assertEquals("Moving abroad", sent["reasonForTransaction"]!!.jsonPrimitive.content)
        assertEquals("9876543210", sent["bankAccount"]!!.jsonObject["accountNumber"]!!.jsonPrimitive.content)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.contractDetailFragment }

        // Cancelled, the plan has no buttons: opened after the annuity, it shows none (the annuity's Withdraw stayed on it).
        val contracts = ViewModelProvider(main)[ContractViewModel::class.java]
        listOf("Retirement Annuity", "Flexible Savings Plan").forEach { name ->
            main.onBackPressedDispatcher.onBackPressed()
            StartedApp.until { find<ProductInfoCard>(root).size == 2 }
            find<ProductInfoCard>(root).first { it.contract.name == name }.performClick()
            StartedApp.until { contracts.contract.value?.value?.name == name }
        }
        assertTrue(find<View>(root).none { (it.id == R.id.buttonLabel || it.id == R.id.mainButton) && it.isShown })
    }

    /** Withdraw left with the phone's Back: the contract screen's back arrow goes back to the solution (it called the gone journey and crashed). */
    @Test
    fun contractArrowGoesBackAfterWithdrawIsLeftWithBack() {
        val main = StartedApp.signIn()
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Flexible Savings Plan")
        val solution = main.navController.previousBackStackEntry!!.destination.id
        tapProductButton(main, "Withdraw")
        shown<ImplicationsFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        shown<ContractDetailsFragment>(main)
        StartedApp.tap(find<ImageButton>(main.toolbar.toolbar).single())
        StartedApp.until { main.navController.currentDestination?.id == solution }
    }

    /** Bank selection locks Back; left through the drawer for Settings, Back there returns to it, where Back is locked again. */
    @Test
    fun backLeavesSettingsReachedFromBankSelection() {
        val main = StartedApp.signIn()
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Retirement Annuity")
        tapProductButton(main, "Withdraw")
        StartedApp.tap(shown<ImplicationsFragment>(main) { it.viewModel.withdrawalsLiveData.value?.value != null }.requireView().requireViewById(R.id.primaryButton))
        giveReasons(main)
        enterAmount(main, "2000")
        StartedApp.tap(shown<FundSplitFragment>(main) { it.activeFundList != null }.binding.primaryButton)
        shown<SelectBankFragment>(main)
        StartedApp.tap(StartedApp.openDrawer(main).menuItemSettings)
        StartedApp.until { main.navController.currentDestination?.id == R.id.settingsFragment }
        // Settings shows no title, as from Home, not the contract's.
        assertEquals("", main.toolbar.toolbar.title.toString())
        main.onBackPressedDispatcher.onBackPressed()
        StartedApp.until { main.navController.currentDestination?.id == R.id.withdrawalSelectBankFragment }
        shown<SelectBankFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        StartedApp.idle()
        assertEquals(R.id.withdrawalSelectBankFragment, main.navController.currentDestination?.id)
    }

    /** Withdraw from both plans of the contract: reasons (none refused), type, plans (none refused), amounts (too much refused),
     *  an even split over the savings portion's funds, the cash-out step (the tax-free portion matures within 3 months: no answer
     *  refused, one answer taken), an existing bank account, terms and submit: stored with the amounts, answer and account. */
    @Test
    fun withdrawalIsSubmittedThroughItsScreens() {
        val main = StartedApp.signIn()
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Flexible Savings Plan")
        tapProductButton(main, "Withdraw")
        shown<ImplicationsFragment>(main) { it.viewModel.withdrawalsLiveData.value?.value != null }.requireView().requireViewById<View>(R.id.primaryButton).performClick()
        val empty = shown<ReasonsFragment>(main) { it.binding.withdrawalReasonDropdown.adapter != null }
        empty.binding.primaryButton.performClick()
        StartedApp.idle()
        assertEquals(R.id.withdrawalReasonsFragment, main.navController.currentDestination?.id)
        assertEquals(main.getString(R.string.withdrawals_reasons_error_reasonWithdrawalEmpty), empty.binding.withdrawalReasonDropdown.inputLayout.error.toString())
        giveReasons(main)

        val types = shown<TypesFragment>(main) { it.binding.withdrawalTypesContainer.childCount > 0 }
        find<CheckableTypeView>(types.binding.withdrawalTypesContainer).single { "Disinvestment" in StartedApp.texts(it) }.performClick() // withdraw, no loan
        StartedApp.tap(types.binding.continueButton)

        val plans = shown<PlanSelectionFragment>(main) { it.productViews.isNotEmpty() }
        assertTrue("the types screen's banner is gone", StartedApp.texts(main.window.decorView).none { it.startsWith("A zero-interest loan") })
        val plansContinue = plans.requireView().requireViewById<View>(R.id.primaryButton)
        assertTrue(plans.productViews.all { v -> v.isChecked && find<android.widget.CompoundButton>(v).all { it.isChecked } }) // shown checked
        plans.productViews.forEach { it.performClick() } // both plans the types allow come checked: uncheck them
        plansContinue.performClick() // no plan chosen
        StartedApp.idle()
        assertEquals(R.id.withdrawalPlanSelectionFragment, main.navController.currentDestination?.id)
        assertTrue(plans.requireView().requireViewById<View>(R.id.errorMessage).isShown)
        plans.productViews.forEach { StartedApp.tap(it) } // the savings (two funds) and tax-free portions
        StartedApp.tap(plansContinue)

        val split = shown<PlanSplitFragment>(main) { it.amountInputs.size == 2 }
        fun amounts(savings: String) {
            split.amountInputs[0].first.setText(savings)
            split.amountInputs[1].first.setText("640")
            StartedApp.tap(split.binding.primaryButton)
            StartedApp.idle()
        }
        amounts("99999")                   // more than the savings portion holds: refused
        assertTrue(split.amountInputs[0].first.hasError())
        assertEquals(R.id.withdrawalPlanSplitFragment, main.navController.currentDestination?.id)
        amounts("2750")
        // The savings portion's two funds: the fund split opens (its total takes the one amount given) and splits evenly.
        val funds = shown<FundSplitFragment>(main) { it.binding.evenSplitRadioButton.isShown }
        // Specifying amounts: a lone decimal point, on the way to an amount, counts as nothing so far.
        StartedApp.tap(funds.binding.specifyAmountRadioButton)
        funds.activeFundList!!.fundInputs.first().first.setText(".")
        assertTrue(StartedApp.texts(funds.requireView()).any { it.startsWith("Total: R") })
        StartedApp.tap(funds.binding.evenSplitRadioButton)
        assertTrue(StartedApp.texts(funds.requireView()).any { it.startsWith("Total: R") })
        StartedApp.tap(funds.binding.primaryButton)
        StartedApp.tap(shown<FundSplitFragment>(main) { it.planIndex == 1 }.binding.primaryButton) // the tax-free portion's one fund

        val cashOut = shown<CashOutFragment>(main) { it.binding.maturityYes.isShown }
        StartedApp.tap(cashOut.binding.primaryButton) // no answer: refused
        StartedApp.idle()
        assertTrue(cashOut.binding.maturityErrorMessage.isShown)
        StartedApp.tap(cashOut.binding.maturityYes)
        StartedApp.tap(cashOut.binding.primaryButton)

        val select = shown<SelectBankFragment>(main) { it.binding.bankAccountSelectionContainer.childCount > 0 }
        StartedApp.tap(select.binding.bankAccountSelectionContainer.getChildAt(1)) // Sample Savings Bank, 9876543210
        StartedApp.tap(select.requireView().requireViewById(R.id.primaryButton))
        val confirm = shown<ConfirmationFragment>(main) { it.binding.contentContainer.childCount > 0 && it.getVersion() != null }
        StartedApp.tap(find<CompoundButton>(confirm.binding.termsAndConditionsCheckBox).single()) // the box; its words open the terms
        StartedApp.tap(confirm.binding.primaryButton)
        val transactions = MoneyEndpoints.money(BackendServer.state.demo).transactions
        StartedApp.until { transactions.isNotEmpty() && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val (savings, taxFree) = transactions.single()["products"]!!.jsonArray.map { it.jsonObject }
        assertEquals(listOf(2750.0, 640.0), listOf(savings, taxFree).map { it["withdrawalAmount"]!!.jsonPrimitive.double })
        assertEquals(listOf(1375.0, 1375.0), savings["funds"]!!.jsonArray.map { it.jsonObject["withdrawalAmount"]!!.jsonPrimitive.double })
        assertEquals("true", taxFree["maturityOption"]!!.jsonPrimitive.content) // the cash-out answer
        assertEquals("9876543210", transactions.single()["bankAccount"]!!.jsonObject["accountNumber"]!!.jsonPrimitive.content)
    }

    companion object {
        /** Taps the contract screen's product button labelled [label]: the single main button, or one of several. */
        fun tapProductButton(main: MainActivity, label: String) {
            val root = main.window.decorView
            var button: View? = null
            // Waits for the word: the screen keeps the previously opened contract's buttons until this one loads.
            StartedApp.until {
                button = find<TextView>(root).firstOrNull { it.id == R.id.buttonLabel && it.text.toString() == label }
                    ?.let { (it.parent as View).findViewById<View>(R.id.iconButton) }
                    ?: find<TextIconButton>(root).singleOrNull()?.takeIf { it.text.toString() == label }
                button != null
            }
            StartedApp.tap(button)
        }

        fun giveReasons(main: MainActivity) {
            val reasons = shown<ReasonsFragment>(main) { it.binding.withdrawalReasonDropdown.adapter != null }
            reasons.binding.policyReasonDropdown.setSelectedItem("Saving for education")
            reasons.binding.withdrawalReasonDropdown.setSelectedItem("Medical expenses")
            reasons.binding.primaryButton.performClick()
        }

        fun enterAmount(main: MainActivity, amount: String) {
            val split = shown<PlanSplitFragment>(main) { it.amountInputs.isNotEmpty() }
            split.amountInputs.single().first.setText(amount)
            split.binding.primaryButton.performClick()
            StartedApp.idle()
        }
    }
}
