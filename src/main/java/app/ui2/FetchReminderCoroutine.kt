/*
 * Launches a coroutine publishing the reminder repository.findCached returns to reminder.
 */
package app.ui2

import com.ralrerix.myoldmutual.NotificationType

fun ReminderViewModel.fetchReminder(digitalId: String, customer: NotificationType) {
    launch {
        val data = repository.findCached(digitalId, customer)
        updateLiveData(reminder, data)
    }
}
