package app.ui2

import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.ralrerix.myoldmutual.NotificationType.BUDGETING_LINK_ACCOUNT
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.time.LocalDate

/** The reminder choice when leaving budgeting with no linked account: remind in N days, or don't remind me. */
@RunWith(RobolectricTestRunner::class)
class ReminderViewModelTest {

    @Test
    fun theReminderChoiceDecidesWhenHomeShowsTheLinkAccountsReminder() {
        val main = StartedApp.signIn()
        val digitalId = BackendServer.state.demo.digitalId
        // Activity-scoped, as Home and the budgeting screens share it.
        val viewModel = ViewModelProvider(main)[ReminderViewModel::class.java]
        val dao = OMDatabase.instance!!.noticeDao()
        fun stored() = runBlocking(Dispatchers.IO) { dao.findCached(digitalId, BUDGETING_LINK_ACCOUNT) }
        fun isDue(): Boolean {
            viewModel.resetLiveData(viewModel.isDue)
            StartedApp.idle()
            return StartedApp.await(viewModel.isDue) { viewModel.fetchReminder(digitalId, BUDGETING_LINK_ACCOUNT) }
        }

        // Nothing chosen yet: no reminder is due.
        assertEquals(false, isDue())

        // "Remind me next week": stored for a week from today, not due before then.
        viewModel.setReminder(digitalId, 7, BUDGETING_LINK_ACCOUNT)
        StartedApp.until { stored() != null }
        assertEquals(false, isDue())
        assertEquals(LocalDate.now().plusDays(7), viewModel.reminder.value!!.reminderDate)

        // The week has passed: due.
        stored()!!.let { it.reminderDate = LocalDate.now(); runBlocking(Dispatchers.IO) { dao.refresh(it) } }
        assertEquals(true, isDue())

        // "Do not remind me": dismissed for good.
        viewModel.setReminder(digitalId, null, BUDGETING_LINK_ACCOUNT)
        StartedApp.until { stored()!!.reminderDismissed }
        assertEquals(false, isDue())
    }
}
