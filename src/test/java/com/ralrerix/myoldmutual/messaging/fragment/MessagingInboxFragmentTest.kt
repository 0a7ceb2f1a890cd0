/*
 * Drives the inbox from the `MessageClient` singleton. Before each test every held message is
 * deleted. `openInbox` then pushes three messages into one thread, marks the device registered,
 * waits for three unread and opens the inbox. `rows` turns the adapter into headings and
 * transaction ids for comparison, and `row` gives a laid-out item view to click.
 */
package com.ralrerix.myoldmutual.messaging.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.chart.MessageStatus
import app.image.Contract
import app.image.MessageClient
import app.messaging.MessagingViewModel
import app.messaging.RegistrationViewModel.RegistrationState
import app.ui.list.TextItem
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.time.Duration
import java.time.Instant
import java.util.Date

/**
 * The inbox: once the device is registered the toolbar fetches the threads and messages the
 * messaging client holds; the inbox lists them by day, filters by subject, deletes a selection and
 * opening one marks it read, the unread count following.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingInboxFragmentTest {

    /**
     * The client is shared by every test, so messages left by an earlier test would change the
     * lists and counts. Each thread's messages are fetched with the latest possible `Date` and
     * deleted one by one.
     */
    @Before
    fun emptyTheInbox() = MessageClient.getInstance().let { client ->
        client.fetchThreads(Date(), 0) { threads -> threads.forEach { thread ->
            client.fetchMessages(thread.eventId, Date(Long.MAX_VALUE), 0) { list -> list.forEach { client.delete(it.transactionId) } }
        } }
    }

    /**
     * Builds a push-style payload in thread T-1 and class Inbox, then overwrites the date so the
     * day grouping is fixed. For example, `daysAgo` 3 gives now minus three days.
     */
    private fun pushed(id: String, subClass: String, daysAgo: Long): Contract =
        MessageClient.getInstance().receive(mapOf("transactionId" to id, "threadId" to "T-1", "msgClass" to "Inbox",
            "msgSubClass" to subClass, "msgSubject" to "Subject $id", "message" to "Body $id"))
            .also { it.date = Date.from(Instant.now().minus(Duration.ofDays(daysAgo))) }

    private fun openInbox(): Pair<MainActivity, MessagingInboxFragment> {
        val main = StartedApp.signIn()
        // M-1 is from today and M-3 from three days ago, both Policy; M-2 is from yesterday and is
        // the only Claims message.
        listOf("M-1" to 0L, "M-2" to 1L, "M-3" to 3L).forEach { (id, days) -> pushed(id, if (id == "M-2") "Claims" else "Policy", days) }
        val messaging = ViewModelProvider(main)[MessagingViewModel::class.java]
        // The engagement SDK answers the registration; the toolbar then fetches the inbox.
        messaging.updateState(RegistrationState.REGISTERED)
        // Waits until all three pushed messages count as unread, so the inbox opens with its data
        // loaded.
        StartedApp.until { messaging.unreadCount.value == 3 }
        // Home's toolbar messages button (its badge shows the unread count) opens the inbox.
        StartedApp.tap(main.findViewById(R.id.messagesButton))
        return main to StartedApp.shown<MessagingInboxFragment>(main)
    }

    /**
     * Day headings (`TextItem`) become their text and messages (`Contract`) their transaction id;
     * any other item becomes null.
     */
    private fun rows(inbox: MessagingInboxFragment): List<String?> = inbox.adapter!!.let { adapter ->
        (0 until adapter.itemCount).map<Int, String?> { when (val item = adapter.getItem(it)) {
            is TextItem -> item.text.toString()
            is Contract -> item.transactionId
            else -> null
        } }
    }

    /**
     * Idles first so the RecyclerView has bound the holder; a position with no bound holder would
     * make the `!!` fail.
     */
    private fun row(inbox: MessagingInboxFragment, position: Int): View {
        StartedApp.idle()
        return inbox.binding.messageList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsByDayFiltersAndOpeningAMessageMarksItRead() {
        val (main, inbox) = openInbox()
        val messaging = ViewModelProvider(main)[MessagingViewModel::class.java]
        // The heading for the three-days-ago group is read from the list itself, so the test does
        // not fix its wording.
        val older = rows(inbox)[4]
        // The list ends with one item that is neither a heading nor a message, hence the trailing
        // null.
        assertEquals(listOf("Today", "M-1", "Yesterday", "M-2", older, "M-3", null), rows(inbox))
        assertFalse(main.getString(R.string.inbox_heading_none) in StartedApp.texts(inbox.requireView()))

        inbox.binding.filterSpinner.onTouchEvent(null)
        inbox.binding.filterSpinner.setSelection(inbox.binding.filterSpinner.indexOfItem("Policy"))
        StartedApp.idle()
        // The Policy filter drops M-2 and its now-empty Yesterday heading, so M-1 stays at
        // position 1.
        assertEquals(listOf("Today", "M-1", older, "M-3", null), rows(inbox))

        row(inbox, 1).performClick()
        StartedApp.idle()
        assertEquals(R.id.messagingThreadFragment, Navigation.findNavController(main, R.id.navHost).currentDestination!!.id)
        // The read below depends on `fetchMessages` calling back before it returns; otherwise
        // `status` would still be null.
        assertEquals(MessageStatus.READ, MessageClient.getInstance().let { client ->
            var status: MessageStatus? = null
            client.fetchMessages("T-1", Date(), 0) { list -> status = list.first { it.transactionId == "M-1" }.status }
            status
        })
        // Opening M-1 takes the unread count from 3 to 2.
        assertEquals(2, messaging.unreadCount.value)
    }

    @Test
    fun deletesTheSelectedMessages() {
        val (main, inbox) = openInbox()
        val messaging = ViewModelProvider(main)[MessagingViewModel::class.java]

        // With the list unfiltered, positions 1 and 3 are M-1 and M-2, so only M-3 should remain.
        inbox.binding.multiSelectButton.performClick()
        row(inbox, 1).performClick()
        row(inbox, 3).performClick()
        inbox.binding.deleteMessagesButton.performClick()

        StartedApp.until { messaging.inbox.value?.size == 1 }
        var left: List<String> = emptyList()
        // As above, `left` is read right after the call, so this relies on the callback running
        // synchronously.
        MessageClient.getInstance().fetchMessages("T-1", Date(), 0) { list -> left = list.map { it.transactionId } }
        assertEquals(listOf("M-3"), left)
        assertEquals(1, messaging.unreadCount.value)
        StartedApp.idle()
        // Keeping only entries that start with "M-" drops the headings and the null item.
        assertEquals(listOf("M-3"), rows(inbox).filter { it?.startsWith("M-") == true })
    }
}
