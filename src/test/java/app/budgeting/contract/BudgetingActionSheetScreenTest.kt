package app.budgeting.contract

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import backend.BackendServer
import backend.MoneyBudgetingEndpoints
import budgeting.BudgetingViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction
import com.ralrerix.myoldmutual.home.fragments.BudgetingContractDetailFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StartedApp
import testing.StartedApp.all
import testing.StartedApp.find

/** A linked account's action sheet on its contract screen: refresh, change login details, remove. */
@RunWith(RobolectricTestRunner::class)
class BudgetingActionSheetScreenTest {

    private lateinit var main: MainActivity
    private lateinit var login: MoneyBudgetingEndpoints.AccountLogin
    private var solutionTitle = ""

    @Test
    fun theActionSheetRefreshesChangesTheLoginAndRemovesTheAccount() {
        contractScreen(mfa = false)
        val root = main.window.decorView

        // Refresh: the login is refreshed and polled (after Home's daily refresh of all accounts).
        login.requestType = "CREATE"
        sheet(main)
        StartedApp.tap(sheetRow(main, R.id.refreshAccountAction))
        StartedApp.until { login.requestType == "REFRESH" }
        StartedApp.until { login.statusCode == MoneyBudgetingEndpoints.SUCCESS }
        // The sheet's actions wait while a refresh of this login is still queued (its busy banner).
        StartedApp.until { !main.budgetingPollService.hasAction("AL-90", PollAction.REFRESH) }

        // Change login details: the provider's login screen, as an update of this login.
        sheet(main)
        StartedApp.tap(sheetRow(main, R.id.changeLoginDetailsAction))
        StartedApp.until { main.navController.currentDestination?.id == R.id.budgetingLoginServiceProviderFragment }
        StartedApp.until { main.getString(R.string.budgeting_updateAccount_button) in find<TextView>(root).map { it.text.toString() } }
        main.navController.popBackStack()
        StartedApp.until { main.navController.currentDestination?.id == R.id.budgetingContractDetailFragment }

        // Remove, confirmed: the account is gone.
        StartedApp.until { !main.budgetingPollService.hasAction("AL-90", PollAction.REFRESH) && !main.budgetingPollService.hasAction("AL-90", PollAction.UPDATE) }
        sheet(main)
        StartedApp.tap(sheetRow(main, R.id.removeAccountAction))
        val remove = main.getString(R.string.button_remove)
        StartedApp.until { ShadowDialog.getLatestDialog()?.let { d -> all(d.window!!.decorView).any { it is TextView && it.isShown && it.text.toString() == remove } } == true }
        click(ShadowDialog.getLatestDialog(), main.getString(R.string.button_remove))
        StartedApp.until { login.accounts.size == 1 && main.navController.currentDestination?.id == R.id.solutionDetailFragment }
        // Back on the Bank solution, before any refetch: the other accounts (one of the same login), the total theirs, under the title the solution had.
        StartedApp.until { find<ProductInfoCard>(root).map { it.contract.name }.sorted() == listOf("Demo Bank savings", "Sample Savings Bank cheque") }
        assertEquals(listOf("Total", "R34 659.60"), StartedApp.texts(main.findViewById(R.id.productsSnapshot)!!).filter { it.isNotBlank() }.take(2))
        assertEquals(solutionTitle, main.toolbar.toolbar.title.toString())

        // The account left opens (the removal's result does not act on it); the toolbar's arrow leads back to the
        // Bank solution, whose arrow, once the contract screen is gone, leads Home; from Home it opens again, still linked.
        openAccountLeft(root)
        StartedApp.tap(find<ImageButton>(main.toolbar.toolbar).first())
        StartedApp.until { main.navController.currentDestination?.id == R.id.solutionDetailFragment && main.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.none { it is BudgetingContractDetailFragment } }
        StartedApp.tap(find<ImageButton>(main.toolbar.toolbar).first())
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
        StartedApp.tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.BANK })
        openAccountLeft(root)
        assertEquals(1, MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins.getValue("AL-91").accounts.size)
    }

    /** Taps the Sample Savings Bank cheque card on the Bank solution: its screen shows its name, balance and transactions. */
    private fun openAccountLeft(root: View) {
        StartedApp.until { find<ProductInfoCard>(root).any { it.contract.name == "Sample Savings Bank cheque" } }
        StartedApp.tap(find<ProductInfoCard>(root).single { it.contract.name == "Sample Savings Bank cheque" })
        StartedApp.until { main.toolbar.toolbar.title.toString() == "Sample Savings Bank cheque" && StartedApp.texts(root).containsAll(listOf("R17 329.80", "Salary")) }
        assertEquals(R.id.budgetingContractDetailFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun aRefreshThatNeedsAOneTimePinAsksForItOnTheContractScreen() {
        contractScreen(mfa = true)
        // The provider asks for a PIN again on this refresh (Home's daily refresh passed without one).
        login.mfaPassed = false
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && "Verify it's you" in texts(it) })
        sheet(main)
        StartedApp.tap(sheetRow(main, R.id.refreshAccountAction))
        StartedApp.until { ShadowDialog.getShownDialogs().any { it.isShowing && "Verify it's you" in texts(it) } }
        val mfa = ShadowDialog.getShownDialogs().last { it.isShowing && "Verify it's you" in texts(it) }
        all(mfa.window!!.decorView).filterIsInstance<EditText>().first { it.isShown }.setText(MoneyBudgetingEndpoints.MFA_PIN)
        click(mfa, "Submit")
        StartedApp.until { login.mfaPassed && login.statusCode == MoneyBudgetingEndpoints.SUCCESS }
    }

    /** The demo customer linked a Demo Bank cheque and savings (one login) and a Sample Savings Bank cheque account earlier; the first's contract screen, once Home's daily refresh of all accounts is done. */
    private fun contractScreen(mfa: Boolean) {
        FirebaseRemoteConfig.getInstance().setValueForTesting("budgeting", "true")
        FirebaseRemoteConfig.getInstance().setValueForTesting("budgeting_pollingIntervalSeconds", "1")
        main = StartedApp.signIn()
        val budgeting = ViewModelProvider(main)[BudgetingViewModel::class.java]
        budgeting.fetchCustomerProfile()
        StartedApp.until { budgeting.currentProfile() != null }
        login = MoneyBudgetingEndpoints.AccountLogin("AL-90", "SP-DEMOBANK", "Demo Bank", "CREATE", true, mfa).apply {
            statusCode = MoneyBudgetingEndpoints.SUCCESS
            mfaPassed = true
            accounts += buildJsonObject { put("accountId", "ACC-7"); put("name", "Demo Bank cheque"); put("need", "BANK") }
            accounts += buildJsonObject { put("accountId", "ACC-9"); put("name", "Demo Bank savings"); put("need", "BANK") }
        }
        MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins["AL-90"] = login
        MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins["AL-91"] = MoneyBudgetingEndpoints.AccountLogin("AL-91", "SP-SAMPLE", "Sample Savings Bank", "CREATE", true, false).apply {
            statusCode = MoneyBudgetingEndpoints.SUCCESS
            accounts += buildJsonObject { put("accountId", "ACC-8"); put("name", "Sample Savings Bank cheque"); put("need", "BANK") }
        }

        // Home, reopened from the bottom bar, shows the account linked since it first loaded.
        StartedApp.tab(main, R.id.homeFragment)
        val root = main.window.decorView
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.BANK } }
        find<SolutionCardView>(root).first { it.solution.type == ProductCategory.BANK }.performClick()
        StartedApp.idle()
        solutionTitle = main.toolbar.toolbar.title.toString()
        find<ProductInfoCard>(root).single { it.contract.name == "Demo Bank cheque" }.performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.budgetingContractDetailFragment }
        StartedApp.until { login.requestType == "REFRESH" && main.budgetingPollService.isCompleted }
    }

    private fun texts(dialog: Dialog) = StartedApp.texts(dialog.window!!.decorView)

    /** Opens the contract screen's action sheet from its toolbar's overflow (Manage). */
    private fun sheet(main: MainActivity) {
        StartedApp.idle()
        openManage(main)
        StartedApp.until { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.refreshAccountAction)?.isShown == true } == true }
    }

    private fun click(dialog: Dialog, text: String) {
        all(dialog.window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == text }.performClick()
        StartedApp.idle()
    }
}

/** The open action sheet's row [id], which lies within the window (a person can reach it). */
fun sheetRow(main: MainActivity, id: Int): View {
    val row = ShadowDialog.getLatestDialog().findViewById<View>(id)!!
    val at = IntArray(2).also { row.getLocationOnScreen(it) }
    assertTrue("${main.resources.getResourceEntryName(id)} at y ${at[1]}", at[1] >= 0 && at[1] + row.height <= main.window.decorView.height)
    return row
}

/** The contract screen's toolbar overflow (⋮) lists Menu, Messages and Manage: taps Manage, which opens the account's action sheet. */
fun openManage(main: MainActivity) {
    val more = main.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
    StartedApp.until { find<View>(main.toolbar.toolbar).any { it.contentDescription == more } }
    StartedApp.tap(find<View>(main.toolbar.toolbar).first { it.contentDescription == more })
    StartedApp.until { shadowOf(main.application).latestPopupWindow?.isShowing == true && "Manage" in StartedApp.texts(shadowOf(main.application).latestPopupWindow.contentView) }
    val list = find<ListView>(shadowOf(main.application).latestPopupWindow.contentView).single()
    val row = list.getPositionForView(find<TextView>(list).first { it.text.toString() == "Manage" })
    list.performItemClick(list.getChildAt(row - list.firstVisiblePosition), row, list.adapter.getItemId(row))
    StartedApp.idle()
}
