package com.ralrerix.myoldmutual.budgeting.model

/**
 * What went wrong with a linked account, which decides the banner or dialog Home shows for it
 * (see [AccountStatus.errorCategory]).
 */
enum class ErrorCategory {
    DUPLICATE_IN_OTHER_PROFILE,
    DUPLICATE,
    DExternal,
    CREATE_BLOCKED,
    REFRESH_BLOCKED,
    DEACTIVATED,
    MISSING,
    RETRY,
    WRONG_CREDENTIALS,
    TECH_ERROR,
    DAN_ERROR,
    UNSUPPORTED,
    UNKNOWN
}
