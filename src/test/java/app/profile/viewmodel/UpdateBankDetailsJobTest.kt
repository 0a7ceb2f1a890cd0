/*
 * Moves a contract's debit order to another bank account and day through the update bank details
 * screen, starting from the contract's bank card. The test opens the contract with the navigation
 * helper from ContractDocumentsJobTest. It selects the second account, checks that the submit
 * button is enabled only for a valid day, and confirms the linked-benefits dialog. It then polls
 * the backend state until the contract changes and checks the new account and day. Last, it closes
 * the result modal with Done, which returns to Home.
 */
package app.profile.viewmodel

import home.viewmodel.ContractDocumentsJobTest
import app.viewmodel.FuneralClaimJobTest
import android.view.View
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.views.ExpandableCardView
import com.ralrerix.myoldmutual.profile.fragments.UpdateBankDetailsFragment
import com.ralrerix.myoldmutual.profile.view.BankItemView
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.shown

/** Update bank details / debit day: from the contract's bank card, the debit order moves to another account and day. */
@RunWith(RobolectricTestRunner::class)
class UpdateBankDetailsJobTest {

    @Test
    fun debitOrderMovesToAnotherAccountAndDay() {
        val main = StartedApp.signIn()
        // Reuses the other test's navigation to open the contract by category and name.
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Flexible Savings Plan")
        // Polling for the Edit text waits until the contract's cards have rendered.
        StartedApp.until { StartedApp.texts(main.window.decorView).contains("Edit") }
        // single() fails if no card, or more than one card, mentions the debit order account.
        val bankCard = find<ExpandableCardView>(main.window.decorView).single { "Debit order account" in StartedApp.texts(it) }
        bankCard.findViewById<View>(R.id.toggleButtonContainer)!!.performClick() // the bank card's Edit

        val screen = shown<UpdateBankDetailsFragment>(main)
        screen.binding.manageAccountButton.performClick() // change account: the other accounts are listed
        StartedApp.until { find<BankItemView>(screen.binding.accountsContainer).size == 2 }
        // Index 1 selects the second listed account, which the backend must later record as BA-2.
        find<BankItemView>(screen.binding.accountsContainer)[1].performClick()
        screen.binding.debitDayInput.setText("32")
        // The terms are accepted after day 32 is typed, so the button stays disabled because of
        // the day alone.
        screen.binding.acceptTermsCheckbox.isChecked = true
        assertFalse(screen.binding.submitButton.isEnabled) // no 32nd of a month
        screen.binding.debitDayInput.setText("15")
        assertEquals(true, screen.binding.submitButton.isShown && screen.binding.submitButton.isEnabled)
        screen.binding.submitButton.performClick()
        StartedApp.until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true } // the linked benefits' notice
        // The OK button is looked up by id in the dialog's own layout.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.okButton)!!.performClick()

        // A snapshot of the contract before the change, used only for comparison.
        val contract = BackendServer.state.demo.contracts.first { it["contractId"]!!.jsonPrimitive.content == "CTR-1001" }
        // The same contract is looked up again on each poll, so the loop ends once the backend
        // state holds an entry that is not equal to the snapshot.
        StartedApp.until { BackendServer.state.demo.contracts.first { it["contractId"]!!.jsonPrimitive.content == "CTR-1001" } != contract }
        val after = BackendServer.state.demo.contracts.first { it["contractId"]!!.jsonPrimitive.content == "CTR-1001" }
        assertEquals("BA-2", after["bankAccountId"]!!.jsonPrimitive.content)
        assertEquals("15", after["debitDay"]!!.jsonPrimitive.content)

        // The result shows over the form, within the window, and its Done leaves for Home.
        StartedApp.until { FuneralClaimJobTest.shownInWindow(main, "Bank details updated") && FuneralClaimJobTest.shownInWindow(main, "Done") }
        // The result modal is a child fragment of the update screen with the tag ModalFragment,
        // and the !! fails the test if it is missing.
        StartedApp.tap(screen.childFragmentManager.findFragmentByTag("ModalFragment")!!.requireView().findViewById(R.id.modalPrimaryButton))
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
    }
}
