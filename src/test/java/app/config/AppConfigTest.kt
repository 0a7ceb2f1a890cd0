/*
 * Checks the session lifecycle of the AppConfig singleton through the listener it notifies and
 * through virtual time on Robolectric's main looper. Each test starts a session with
 * updateSession, then drives it by repeating the update, by extending the session, by letting time
 * pass or by signing out. Each test then compares the recorded listener events and the current
 * source. The timing test measures elapsed time against the 60_000 ms value passed to init.
 */
package app.config

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The signed-in session: start, token update, inactivity timeout, extension and sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {
    /**
     * Holds the listener callbacks in order, so the assertions can check both which events fired
     * and how many times. JUnit builds a new test instance for each test, so the list starts empty
     * every time.
     */
    private val events = mutableListOf<String>()

    @Before
    fun startConfig() {
        // Runs again before every test, with a factory that builds a source from the token and
        // digital id.
        AppConfig.init({ token, digitalId -> AppConfig.AppConfigSource(token, digitalId) }, 60_000L, "MOM_ANDROID", "2.27.36")
        AppConfig.instance.addListener(object : AppConfig.AppConfigListener {
            override fun onSessionStarted(session: AppConfig.AppConfigSource) {
                events += "started ${session.digitalId}"
            }

            override fun onSessionEnded(session: AppConfig.AppConfigSource, expired: Boolean) {
                events += "ended expired=$expired"
            }
        })
    }

    @Test
    fun aSecondUpdateOnlyTakesTheNewToken() {
        AppConfig.instance.updateSession("DID-1", "token-1", false)
        // The digital id is the same as before, so the test expects no second started event and
        // only the stored token to change.
        AppConfig.instance.updateSession("DID-1", "token-2", false)
        assertEquals(listOf("started DID-1"), events)
        assertEquals("token-2", AppConfig.instance.source?.accessToken)
    }

    @Test
    fun inactivityEndsTheSessionUnlessExtended() {
        AppConfig.instance.updateSession("DID-1", "token-1", false)
        // Idling the paused main looper advances virtual time and runs any delayed callback that
        // falls due within the 50 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50))
        // After extendSession, 50 s more still leaves the session alive, although 100 s have
        // passed since it started.
        AppConfig.instance.extendSession()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50))
        assertNotNull(AppConfig.instance.source)

        // The extra 11 s make 61 s since the extension, which is past the 60 s limit, so the
        // timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertNull(AppConfig.instance.source)
        assertEquals("ended expired=true", events.last())
    }

    @Test
    fun signingOutEndsTheSessionOnceAndStopsTheTimer() {
        AppConfig.instance.updateSession("DID-1", "token-1", false)
        AppConfig.instance.endSession(timedOut = false, notify = true)
        // A second sign-out must add no second ended event.
        AppConfig.instance.endSession(timedOut = false, notify = true)
        // Two minutes would fire any timeout still pending, so the unchanged event list shows the
        // timer was stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(listOf("started DID-1", "ended expired=false"), events)
    }
}
