package com.ralrerix.myoldmutual.budgeting.services.polling

/**
 * Which of the budgeting view model's account lists a poll result goes to: logins just handled,
 * accounts refreshed, or accounts whose poll failed.
 */
enum class PollType {
    LOGIN,
    REFRESHED,
    FAILED
}
