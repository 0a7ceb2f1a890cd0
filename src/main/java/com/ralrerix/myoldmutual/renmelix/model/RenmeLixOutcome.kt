/*
 * Enumerates two outcomes: a transaction success and a solutions-for-you result.
 */
package com.ralrerix.myoldmutual.renmelix.model

enum class RenmeLixOutcome {
    TRANSACTION_SUCCESS,
    SOLUTIONS_FOR_YOU,
}
