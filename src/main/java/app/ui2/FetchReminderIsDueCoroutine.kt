package app.ui2

import com.ralrerix.myoldmutual.NotificationType
import java.time.LocalDate

fun ReminderViewModel.fetchReminderIsDue(digitalId: String, customer: NotificationType) {
    launch {
        /* Due when an active reminder's date has been reached. */
        val data = repository.findCached(digitalId, customer)
        // Due on the date itself as well: a date of today gives true, tomorrow gives false. No
        // reminder counts as not due.
        val value = (data != null) && !data.reminderDismissed && data.reminderDate <= LocalDate.now()

        updateLiveData(isDue, value)
    }
}
