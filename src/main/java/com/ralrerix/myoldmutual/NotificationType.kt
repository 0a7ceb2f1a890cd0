/*
 * Enumerates two named notification kinds plus an UNKNOWN value.
 */
package com.ralrerix.myoldmutual

enum class NotificationType {
    BUDGETING_LINK_ACCOUNT,
    UBI_CHAT_CONNECT_REMINDER,
    UNKNOWN
}
