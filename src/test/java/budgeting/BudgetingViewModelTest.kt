/*
 * Links a provider account through BudgetingViewModel and hands the busy login to the activity's
 * budgeting poll service. It then stops the service and initialises it again, expecting the poll
 * to report that login as successful. signIn sets a one-second poll interval, loads the customer
 * profile, initialises and starts the service, and attaches a listener that collects PollEvents
 * into events. link builds the ciphered login fields and enqueues the login; outcome scans events
 * for it.
 */
package budgeting

import android.view.ContextThemeWrapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.budgeting.polling.PollListener
import app.result.Resource
import app.util3.MfaSubmission
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.ErrorCategory
import com.ralrerix.myoldmutual.budgeting.model.InputField
import com.ralrerix.myoldmutual.budgeting.model.ResponseStatus
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction
import com.ralrerix.myoldmutual.budgeting.services.polling.PollEvent
import com.ralrerix.myoldmutual.budgeting.views.ServiceProviderLoginFormView
import com.ralrerix.myoldmutual.termsandconditions.model.Submission.Choice
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Budgeting's poll service: a link still polling when the session ends is restored and finished at the next start
 * (linking, wrong credentials and MFA are BudgetingScreensTest's; refresh and removal BudgetingActionSheetScreenTest's).
 */
@RunWith(RobolectricTestRunner::class)
class BudgetingViewModelTest {

    private lateinit var main: MainActivity
    private lateinit var viewModel: BudgetingViewModel
    /**
     * A copy-on-write list, so the listener's appends do not disturb outcome's iteration.
     */
    private val events = CopyOnWriteArrayList<PollEvent>()

    @Before
    fun signIn() {
        // A one-second interval keeps the polls within the test's waits.
        FirebaseRemoteConfig.getInstance().setValueForTesting("budgeting_pollingIntervalSeconds", "1")
        main = StartedApp.signIn()
        // Activity-scoped, as the budgeting screens share it.
        viewModel = ViewModelProvider(main)[BudgetingViewModel::class.java]
        // Loading the profile is needed first because its profileId feeds initialise.
        val profile = done(viewModel.customerProfile) { viewModel.fetchCustomerProfile() }.requireValue()
        // What Home does once the profile is known: the poll service resumes and reports to a listener.
        runBlocking { main.budgetingPollService.initialise(main, profile.profileId!!, BackendServer.state.demo.digitalId) }
        main.budgetingPollService.start()
        // Events are collected only from this point on.
        main.budgetingPollService.setListener(PollListener { events += it })
    }

    /**
     * Waits for the call's result, then until loading ends, and returns the final Resource, which
     * may hold an error.
     */
    private fun <T> done(live: LiveData<Resource<T>>, call: () -> Unit): Resource<T> {
        StartedApp.await(live, call)
        StartedApp.until { live.value?.isLoading == false }
        return live.value!!
    }

    /** Fills the provider's login form as the login screen does, links the account and lets the poll service track it. */
    private fun link(providerId: String, username: String, password: String): AccountStatus {
        // single fails unless exactly one provider has this id.
        val provider = done(viewModel.serviceProviders) { viewModel.getServiceProviders() }.requireValue().single { it.serviceProviderId == providerId }
        val key = done(viewModel.rsaKey) { viewModel.getRsaKey() }.requireValue().key
        val form = ServiceProviderLoginFormView(ContextThemeWrapper(main, R.style.AppTheme), null)
        form.setUpForm(provider.loginFields)
        val values = listOf(username, password).iterator()
        form.forEachInput { it.setText(values.next()) }
        // The cipher engine is set after the values are typed. collectData must then return values
        // different from the plain username and password.
        form.setUpCipherEngine(key)
        val fields = form.collectData()
        assertTrue(fields.none { it.value == username || it.value == password })

        (viewModel.accountStatus as MutableLiveData<Resource<AccountStatus>?>).value = null
        val busy = done(viewModel.accountStatus) { viewModel.linkProviderAccount(providerId, fields) }.requireValue()
        // BUSY means the login is still pending, so the poll service is told to track its
        // accountLoginId.
        assertEquals(ResponseStatus.BUSY.code, busy.statusCode)
        main.budgetingPollService.enqueueLink(busy.accountLoginId)
        return busy
    }

    /** The outcome the poll service delivers for [login]. */
    private fun outcome(login: AccountStatus): AccountStatus {
        var found: AccountStatus? = null
        // Up to 400 rounds of idle plus a 25 ms sleep, about 10 seconds in all. Each round takes
        // the latest non-null account for this login across all events.
        repeat(400) {
            StartedApp.idle()
            found = events.flatMap { it.updatedAccounts }.mapNotNull { it.second }.lastOrNull { it.accountLoginId == login.accountLoginId }
            if (found != null) return found!!
            Thread.sleep(25)
        }
        // Reached only when no event ever named the login.
        throw AssertionError("no poll outcome for ${login.accountLoginId}")
    }

    @Test
    fun aLinkStillPollingWhenTheSessionEndsIsRestoredAndFinishedAtTheNextStart() {
        val digitalId = BackendServer.state.demo.digitalId
        val busy = link("SP-DEMOBANK", "demo", "Bank@123")
        // The session ends (MainActivity stops the service): the tracked login is kept in Room.
        main.budgetingPollService.stop()
        // Waits until fetchPage returns non-null for this digitalId, so the restart starts from a
        // stored login.
        StartedApp.until { runBlocking(Dispatchers.IO) { OMDatabase.instance!!.premiumDao.fetchPage(digitalId) } != null }

        // Cleared so outcome sees only what the restarted service reports.
        events.clear()
        // No enqueueLink follows this time, so the login can only reach outcome through what
        // initialise restores.
        runBlocking { main.budgetingPollService.initialise(main, viewModel.getProfileId(), digitalId) }
        main.budgetingPollService.setListener(PollListener { events += it })
        // resolveRequestType turns the delivered status into SUCCESS for a finished link.
        assertEquals(ResponseStatus.SUCCESS, outcome(busy).resolveRequestType())
    }
}
