/*
 * Logs a Firebase Analytics screen_view event: track and trackScreen both lead to
 * trackCurrentScreen, which sends screenName, the class name and any parameters from the caller's
 * builder.
 */
package app.feedback

import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication

interface ScreenTrackable {
    val screenName: String

    fun track(receiver: Fragment) = trackScreen(receiver)

    fun trackScreen(receiver: Fragment) {
        trackCurrentScreen(receiver) {
            // No extra parameters
        }
    }

    fun trackCurrentScreen(receiver: Fragment, additionalParams: ParametersBuilder.() -> Unit = {}) {
        val firebaseAnalytics = MyRalreRixApplication.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The class is the implementing object's, not the receiver fragment's; "undefined"
            // covers classes without a simple name.
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this@ScreenTrackable::class.simpleName ?: "undefined")
            additionalParams()
        }
    }
}
