package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.config.AppConfig
import app.network.ApiClient
import app.ui2.SurveyTask
import backend.BackendServer
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.persistence.OMDatabase
import customer.api.CustomerService
import entity.UserEntity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/**
 * Job tests start where a person does: the backend stand-in on 127.0.0.1, then the app's
 * MainActivity (which sets up the HTTP client's trust manager and token refresh). [signIn] gives
 * the demo customer a session as the sign-in flow's last steps do: tokens, the username and customer kept in
 * the session, the user's row in the database.
 */
object StartedApp {

    fun start(): MainActivity {
        BackendServer.start()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun signIn(): MainActivity {
        val main = start()
        val demo = BackendServer.state.demo
        val token = BackendServer.state.issueTokens(demo)["access_token"].toString().trim('"')
        AppConfig.instance.updateSession(demo.digitalId, token, false)
        val session = AppConfig.instance.source as SurveyTask
        session.username = demo.username
        session.customer = runBlocking { ApiClient.retrofit.create(CustomerService::class.java).getCustomer().body() }
        runBlocking { OMDatabase.instance!!.getPaymentDao().execute(UserEntity(demo.digitalId, LocalDate.now(), LocalDate.now())) }
        return main
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper with its clock moved on as much as the wall clock, so delays on Main elapse. */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(25)
    }

    /** Runs [call] and waits for [live] to take a new value, running the main looper meanwhile. */
    fun <T> await(live: LiveData<T>, call: () -> Unit): T {
        val before = live.value
        call()
        repeat(200) {
            step()
            val now = live.value
            if (now != null && now !== before) return now
        }
        throw AssertionError("no new value")
    }

    /** Waits until [done] holds, running the main looper meanwhile. */
    fun until(done: () -> Boolean) {
        repeat(200) {
            step()
            if (done()) return
        }
        throw AssertionError("condition never held")
    }

    /** Waits until the navigation host's top screen is a [T] with its view and [ready] holds; returns it. */
    inline fun <reified T : Fragment> shown(main: MainActivity, crossinline ready: (T) -> Boolean = { true }): T {
        var screen: T? = null
        until {
            val now = main.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.lastOrNull()
            (now as? T)?.takeIf { it.view != null && ready(it) }?.also { screen = it } != null
        }
        return screen!!
    }

    /** The shown views of type [T] under [root]. */
    inline fun <reified T : View> find(root: View): List<T> = all(root).filterIsInstance<T>().filter { it.isShown }

    /** The texts of the shown text views under [root]. */
    fun texts(root: View): List<String> = find<TextView>(root).map { it.text.toString() }

    /** [view] and every view under it. */
    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
