package app.ui2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.db.dao.RefreshLoader
import entity.Reminder
import com.ralrerix.myoldmutual.NotificationType
import java.time.LocalDate

class ReminderViewModel(application: Application) : BaseViewModel(application) {
    /* Repository */
    val repository: RefreshLoader by lazy(DatabaseProvider)

    /* Data */
    val reminder: LiveData<Reminder?> = MutableLiveData()
    val isDue: LiveData<Boolean> = MutableLiveData()

    /**
     * The published reminder is cleared at once, before the background delete has run.
     */
    fun deleteReminder(digitalId: String, customer: NotificationType) {
        clear(reminder)

        launch {
            repository.findCached(digitalId, customer)?.apply {
                repository.delete(this)
            }
        }
    }

    /**
     * Publishes the stored reminder of [type] and whether it is due, as [fetchReminderIsDue] decides:
     * once its date has come unless it was dismissed for good; none stored is not due.
     */
    fun fetchReminder(digitalId: String, type: NotificationType) {
        launch {
            val stored = repository.findCached(digitalId, type)
            updateLiveData(reminder, stored)
            updateLiveData(isDue, stored != null && !stored.reminderDismissed && !stored.reminderDate.isAfter(LocalDate.now()))
        }
    }

    /**
     * A null days gives today's date with the fourth Reminder argument true; days = 3 gives a date
     * three days after today with false.
     */
    fun setReminder(digitalId: String, days: Long?, customer: NotificationType) {
        launch {
            val now = LocalDate.now()
            val date = now.plusDays(days ?: 0L)

            Reminder(digitalId, customer, date, days == null).also {
                repository.refresh(it)
            }
        }
    }
}
