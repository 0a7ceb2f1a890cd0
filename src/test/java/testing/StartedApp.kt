package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthViewModel
import backend.BackendServer
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.SplashActivity
import com.ralrerix.myoldmutual.databinding.NavigationDrawerBinding
import com.ralrerix.myoldmutual.view.PinInputView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job tests start where a person does: the backend stand-in on 127.0.0.1, the launcher splash, then the app's
 * MainActivity (which sets up the HTTP client's trust manager and token refresh); [signIn] goes on through the
 * sign-in screens to Home.
 */
object StartedApp {

    /** The app's start: the backend stand-in, the launcher splash, then MainActivity from the intent the splash started. */
    fun start(): MainActivity {
        BackendServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash waits for a three-second timer on its own thread and for the config fetch.
        until { splash.isFinishing }
        val next = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
    }

    /**
     * Signs the demo customer in through the screens: the login screen (the landing stays behind the root check's
     * modal on this host), its one-time PIN modal and the terms, until Home (or [end]) shows. [seed] sets the stand-in's
     * fresh state first (a member not yet registered for rewards, whose sign-in ends on the rewards splash, say).
     */
    fun signIn(seed: () -> Unit = {}, end: Int = R.id.homeFragment): MainActivity {
        val main = start()
        seed()
        logIn(main)
        until { main.navController.currentDestination?.id != R.id.loginFragment }
        if (main.navController.currentDestination?.id == R.id.acceptTermsAndConditionsFragment) {
            until { (main.findViewById<RecyclerView>(R.id.termsAndConditionsContent)?.adapter?.itemCount ?: 0) > 0 }
            tap(main.findViewById(R.id.acceptButton))
        }
        until { main.navController.currentDestination?.id == end }
        return main
    }

    /** The login screen: the demo customer's username and password, then the one-time PIN the stand-in sent. */
    fun logIn(main: MainActivity) {
        // The push token reaches the app as MainActivity's token fetch hands it on (this host has no Play services).
        (main.application as MyRalreRixApplication).onNewToken("fcm-token-1")
        main.navController.navigate(R.id.loginFragment)
        idle()
        main.findViewById<OMEditText>(R.id.usernameInput)!!.setText(BackendServer.state.demo.username)
        main.findViewById<OMEditText>(R.id.passwordInput)!!.setText("Demo@1234")
        tap(main.findViewById(R.id.loginButton))
        // The stand-in hands the PIN it sent back in debugOneTimePin.
        val auth = ViewModelProvider(main)[AuthViewModel::class.java]
        until { find<PinInputView>(main.window.decorView).isNotEmpty() && auth.sendOtpResult.value?.value != null }
        val pin = auth.sendOtpResult.value!!.requireValue().debugOneTimePin!!
        find<OMEditText>(find<PinInputView>(main.window.decorView)[0]).forEachIndexed { i, field -> field.setText(pin[i].toString()) }
    }

    /** Taps [view] as a person does: only once it is shown and enabled. */
    fun tap(view: View?) {
        until { view!!.isShown && view.isEnabled }
        view!!.performClick()
    }

    /** Taps the bottom bar's [item] once Home has settled the bar (it rebuilds its item views as Goals and Rewards show). */
    fun tab(main: MainActivity, item: Int) {
        until { main.navBar.goalsMenuItem.isVisible && main.navBar.goalsMenuItem.isEnabled && main.navBar.rewardsMenuItem.isEnabled }
        val before = main.navController.currentBackStackEntry
        tap(main.findViewById(item))
        until { main.navController.currentBackStackEntry !== before && main.navController.currentDestination?.id == item }
    }

    /** How long a wait lasts in wall-clock time: the stand-in answers on its own threads, slower while other forks run. */
    private val LIMIT = Duration.ofSeconds(30)

    /**
     * Home's menu button opens the side drawer, which slides in as frames are drawn; returns its rows. The button is
     * looked up once it shows (Home's load rebuilds the toolbar's menu).
     */
    fun openDrawer(main: MainActivity): NavigationDrawerBinding {
        until { main.findViewById<View>(R.id.hamburgerButton)?.let { it.isShown && it.isEnabled } == true }
        main.findViewById<View>(R.id.hamburgerButton)!!.performClick()
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        until { main.window.decorView.draw(frame); main.sideDrawer.drawer.isDrawerOpen(GravityCompat.END) }
        return main.sideDrawer.binding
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
        val end = System.nanoTime() + LIMIT.toNanos()
        while (System.nanoTime() < end) {
            step()
            val now = live.value
            if (now != null && now !== before) return now
        }
        throw AssertionError("no new value")
    }

    /** Waits until [done] holds, running the main looper meanwhile. */
    fun until(done: () -> Boolean) {
        val end = System.nanoTime() + LIMIT.toNanos()
        while (System.nanoTime() < end) {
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
