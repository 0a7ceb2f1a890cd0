package entity

import com.ralrerix.myoldmutual.budgeting.services.polling.PollState

/**
 * Row of budgeting_poll_state_table: a user's budgeting poll state saved for restoring later.
 */
class PageEntity(@JvmField var userId: String, @JvmField var payload: PollState) {
    @JvmField var id: Int = 0
}
