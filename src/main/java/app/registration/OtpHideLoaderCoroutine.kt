/*
 * Suspends for one second without blocking, then hides the shared loader; cancellation during the
 * delay skips the hide.
 */
package app.registration

import loading.LoaderHolder
import kotlinx.coroutines.delay

internal suspend fun hideOtpLoader() {
    delay(1000)
    LoaderHolder.loader.hide()
}
