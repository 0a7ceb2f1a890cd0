package app.auth

import analytics.Analytics
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics for the end of an authenticated session.
 */
object BiometricsUtils {

    /**
     * Logs whether the token invalidation that ended the session (a timeout or a logout) succeeded.
     */
    fun trackTokenInvalidationRequest(screen: FirebaseAnalytics, isSessionTimeout: Boolean, success: Boolean) {
        val event = if (success) {
            if (isSessionTimeout) "authenticated_session_timeout" else "logout_success"
        } else {
            if (isSessionTimeout) "authenticated_session_timeout_error" else "logout_error"
        }
        Analytics.trackEvent(screen, event)
    }
}
