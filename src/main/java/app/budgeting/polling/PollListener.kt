package app.budgeting.polling

import com.ralrerix.myoldmutual.budgeting.services.polling.PollEvent

/**
 * Receives the outcomes of budgeting account polls from [BudgetingPollService]: each finished link,
 * refresh or update, or the events queued while no listener was set.
 */
fun interface PollListener {
    fun onPollEvents(events: List<PollEvent>)
}
