package budgeting

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import app.budgeting.contract.openManage
import app.budgeting.contract.sheetRow
import com.ralrerix.commonui.view.search.OMSearchView
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import com.ralrerix.myoldmutual.home.model.ProductCategory
import android.widget.TextView
import backend.BackendServer
import backend.MoneyBudgetingEndpoints
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.views.ServiceProviderLoginFormView
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import com.ralrerix.myoldmutual.NotificationType
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StartedApp
import testing.StartedApp.all

/** Budgeting on screen, from drawer → Settings → Linked accounts: onboarding and terms → provider list (popular/all, search) → the provider's login form → link → home's banner or dialog per outcome. */
@RunWith(RobolectricTestRunner::class)
class BudgetingScreensTest {

    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        FirebaseRemoteConfig.getInstance().setValueForTesting("budgeting_pollingIntervalSeconds", "1")
        main = StartedApp.signIn()
    }

    @Test
    fun onboardingThenTheProviderListThenLoginLinksTheAccountAndHomeSaysSo() {
        providerListFromSettings()
        // Popular holds Demo Bank; All holds both; the search keeps only the matching provider.
        StartedApp.until { texts().containsAll(listOf("Popular banks", "All banks", "Demo Bank", "Sample Savings Bank")) }
        assertEquals(2, texts().count { it == "Demo Bank" })
        // One search box; focusing it docks the search at the top in its place, where typing filters.
        assertEquals(1, StartedApp.find<OMSearchView>(main.window.decorView).size)
        all(main.window.decorView.findViewWithId<View>(R.id.scrollingSearch)).filterIsInstance<EditText>().first().requestFocus()
        StartedApp.until { main.window.decorView.findViewById<View>(R.id.omSearchView)?.isShown == true }
        assertEquals(1, StartedApp.find<OMSearchView>(main.window.decorView).size)
        // Clear empties the box and lists every bank again.
        val search = main.window.decorView.findViewWithId<View>(R.id.omSearchView)
        all(search).filterIsInstance<EditText>().first().setText("qwv")
        StartedApp.tap(search.findViewById(R.id.trailingIcon))
        StartedApp.until { all(search).filterIsInstance<EditText>().first().text.isEmpty() && texts().containsAll(listOf("Demo Bank", "Sample Savings Bank")) }
        all(search).filterIsInstance<EditText>().first().setText("demo")
        StartedApp.idle()
        assertFalse("Sample Savings Bank" in texts())

        click(all(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Demo Bank" })
        login("demo", "Bank@123")
        // The login arrived encrypted and right; once polled, home says the accounts are linked.
        assertTrue(MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins.values.single().credentialsOk)
        click(all(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.budgeting_modalSuccess_button_primary) })
        StartedApp.until { main.navController.currentDestination?.id == R.id.budgetingLinkServiceProvidersFragment }
        // The list's exit (back) with an account linked goes home.
        main.onBackPressed()
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
        StartedApp.until { main.banner.messageText?.toString() == "Your accounts were linked." }

        // Its login changed from the account's contract screen (toolbar overflow → Manage → Change login details): the provider's form, sent as an update.
        val root = main.window.decorView
        StartedApp.until { StartedApp.find<SolutionCardView>(root).any { it.solution.type == ProductCategory.BANK } }
        StartedApp.tap(StartedApp.find<SolutionCardView>(root).first { it.solution.type == ProductCategory.BANK })
        StartedApp.until { StartedApp.find<ProductInfoCard>(root).any { it.contract.name == "Demo Bank cheque" } }
        StartedApp.tap(StartedApp.find<ProductInfoCard>(root).single { it.contract.name == "Demo Bank cheque" })
        StartedApp.until { main.navController.currentDestination?.id == R.id.budgetingContractDetailFragment && "Demo Bank cheque" == main.toolbar.toolbar.title.toString() }
        StartedApp.until { !main.budgetingPollService.isPolling() }
        openManage(main)
        StartedApp.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        StartedApp.tap(sheetRow(main, R.id.changeLoginDetailsAction))
        StartedApp.until { "Sign in to Demo Bank" == main.toolbar.toolbar.title.toString() }
        login("demo", "Bank@123")
        doneThenHome(R.id.budgetingContractDetailFragment)
        StartedApp.until { "Demo Bank cheque" == main.toolbar.toolbar.title.toString() }
        val update = MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins.values.single()
        StartedApp.until { update.requestType == "UPDATE" && update.statusCode == MoneyBudgetingEndpoints.SUCCESS }
    }

    @Test
    fun aLoginWithTheWrongPasswordEndsInHomesLoginFailedDialog() {
        providerListFromSettings()
        click(all(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Demo Bank" })
        // A password shorter than the provider's six characters is refused on the form; nothing is sent.
        login("demo", "abc", linked = false)
        val errors = mutableListOf<String?>()
        main.window.decorView.findViewWithId<ServiceProviderLoginFormView>(R.id.loginFieldForm).forEachInput { errors += it.inputLayout.error?.toString() }
        assertEquals(listOf(null, main.getString(R.string.budgeting_loginValidation_password)), errors)
        assertTrue(MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins.isEmpty())
        login("demo", "wrong-password")
        doneThenHome()
        // Home's dialog for the outcome (the provider's error details), among any "busy updating" notices.
        StartedApp.until { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).containsAll(listOf("Login failed", "Try again")) } }
    }

    @Test
    fun aProviderAskingForAnOtpGetsItThroughHomesMfaDialogAndLinks() {
        providerListFromSettings()
        click(all(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Sample Savings Bank" })
        login("demo", "Save@123")
        doneThenHome()
        // A wrong PIN is refused with its message; Try again opens the provider's login form from Home for a new link, whose prompt comes next.
        answerMfa("12")
        StartedApp.until { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).containsAll(listOf("Verification failed", "The one-time PIN was not accepted.", "Try again")) } }
        click(all(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == "Try again" })
        login("demo", "Save@123")
        doneThenHome(R.id.homeFragment)
        answerMfa(MoneyBudgetingEndpoints.MFA_PIN)
        // The PIN passed; home polls the login again until it is linked.
        val login = MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins.values.last()
        StartedApp.until { login.mfaPassed && login.statusCode == MoneyBudgetingEndpoints.SUCCESS }
        StartedApp.until { main.banner.messageText?.toString() == "Your accounts were linked." }
    }

    @Test
    fun leavingTheProviderListWithNoLinkedAccountAsksWhenToRemindThenGoesHome() {
        providerListFromSettings()
        // The toolbar's back arrow asks as Back does; Cancel stays on the list.
        StartedApp.tap(StartedApp.find<ImageButton>(main.toolbar.toolbar).first())
        StartedApp.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        click(all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.button_cancel) })
        assertEquals(R.id.budgetingLinkServiceProvidersFragment, main.navController.currentDestination?.id)
        main.onBackPressed()
        StartedApp.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val reminder = ShadowDialog.getLatestDialog().window!!.decorView
        val confirm = all(reminder).first { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.button_confirm) }
        // Nothing chosen yet: confirm cannot be pressed.
        assertFalse(confirm.isEnabled)
        all(reminder).first { it is TextView && it.text.toString() == "Remind me next week" }.performClick()
        assertTrue(confirm.isShown && confirm.isEnabled)
        click(confirm)
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
        val dao = OMDatabase.instance!!.noticeDao()
        StartedApp.until { runBlocking(Dispatchers.IO) { dao.findCached(BackendServer.state.demo.digitalId, NotificationType.BUDGETING_LINK_ACCOUNT) }?.reminderDate == LocalDate.now().plusDays(7) }
    }

    /** Types [pin] into Home's "Verify it's you" dialog and submits it. */
    private fun answerMfa(pin: String) {
        StartedApp.until { ShadowDialog.getShownDialogs().any { it.isShowing && "Verify it's you" in texts(it.window!!.decorView) } }
        val mfa = ShadowDialog.getShownDialogs().last { it.isShowing && "Verify it's you" in texts(it.window!!.decorView) }.window!!.decorView
        all(mfa).filterIsInstance<EditText>().first { it.isShown }.setText(pin)
        click(all(mfa).first { it is TextView && it.isShown && it.text.toString() == "Submit" })
    }

    /** Fills the provider's login form and links; the login screen confirms it is linking (when the form takes the values). */
    private fun login(username: String, password: String, linked: Boolean = true) {
        StartedApp.until { main.navController.currentDestination?.id == R.id.budgetingLoginServiceProviderFragment }
        val form = main.window.decorView.findViewWithId<ServiceProviderLoginFormView>(R.id.loginFieldForm)
        val values = listOf(username, password).iterator()
        StartedApp.until { var n = 0; form.forEachInput { n++ }; n == 2 }
        form.forEachInput { it.setText(values.next()) }
        val link = main.window.decorView.findViewWithId<View>(R.id.linkAccountButton)
        StartedApp.until { link.isEnabled }
        click(link)
        if (linked) StartedApp.until { main.getString(R.string.button_done) in texts() }
    }

    /** The login screen's Done leads back to the provider list (or to [from]); leaving the list (back) goes home, where the outcome shows. */
    private fun doneThenHome(from: Int = R.id.budgetingLinkServiceProvidersFragment) {
        click(all(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == main.getString(R.string.button_done) })
        StartedApp.until { main.navController.currentDestination?.id == from }
        if (from != R.id.budgetingLinkServiceProvidersFragment) return
        assertEquals("", main.toolbar.toolbar.title.toString())
        main.onBackPressed()
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
    }

    /** Home, where signIn() ends (it resumes the poll service once the budgeting profile is known), then drawer → Settings → Linked accounts → the onboarding's Get started → the provider list. */
    private fun providerListFromSettings() {
        val viewModel = ViewModelProvider(main)[BudgetingViewModel::class.java]
        StartedApp.until { viewModel.customerProfile.value?.value?.profileId != null }
        click(StartedApp.openDrawer(main).menuItemSettings)
        StartedApp.until { main.navController.currentDestination?.id == R.id.settingsFragment }
        val linkedAccounts = main.findViewById<View>(R.id.externalAccountsButton)!!.findViewById<View>(R.id.itemButton)!!
        assertTrue(linkedAccounts.isShown && linkedAccounts.isEnabled)
        click(linkedAccounts)
        // No budgeting onboarding seen yet: the terms check leads to it.
        StartedApp.until { "See all your money in one place" in texts() }
        assertEquals(R.id.budgetingOnboardingContainerFragment, main.navController.currentDestination?.id)
        click(main.window.decorView.findViewWithId(R.id.getStartedButton))
        StartedApp.until { main.navController.currentDestination?.id == R.id.budgetingLinkServiceProvidersFragment }
        StartedApp.until { "Demo Bank" in texts() }

    }

    private fun <T : View> View.findViewWithId(id: Int): T = all(this).first { it.id == id && it.isShown } as T

    private fun click(view: View) {
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        StartedApp.idle()
    }

    private fun texts(root: View = main.window.decorView) = StartedApp.texts(root)
}
