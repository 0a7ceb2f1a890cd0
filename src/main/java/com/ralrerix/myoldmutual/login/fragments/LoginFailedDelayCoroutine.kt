/*
 * Suspends for one second when shouldDelay is true; otherwise returns at once.
 */
package com.ralrerix.myoldmutual.login.fragments

import kotlinx.coroutines.delay

suspend fun loginFailedDelay(shouldDelay: Boolean) {
    if (shouldDelay) {
        delay(1000L)
    }

}
