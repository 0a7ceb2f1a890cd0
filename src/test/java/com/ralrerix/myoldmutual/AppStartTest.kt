package com.ralrerix.myoldmutual

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.listeners.BadgedIconDrawable
import app.messaging.MessagingViewModel
import app.network.NetworkMonitor
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.scottyab.rootbeer.RootBeer
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/**
 * The app's start as a person sees it: the launcher splash, then the force-update gate or the main
 * shell with its navigation graph, against the backend stand-in on 127.0.0.1. Also the README's
 * start command: it saves a screenshot of each screen under target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    /** Runs the splash until it opens the next screen, and returns that screen's intent. */
    private fun runSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screenshot(splash, "1-splash")
        // The splash waits for a three-second timer on its own thread and for the config fetch.
        Thread.sleep(3200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    private fun screenshot(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val view: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screenshots").apply { mkdirs() }
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun startReachesTheMainShell() {
        val next = runSplash()
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        screenshot(main, "2-main")
        // The landing screen is the start destination; on a rooted device (this host has `su`) the
        // root check's modal covers it, and its only button closes the app.
        main.navController.getBackStackEntry(R.id.landingFragment)
        val expected = if (RootBeer(main).isRooted) R.id.fullscreenModalFragment else R.id.landingFragment
        assertEquals(expected, main.navController.currentDestination?.id)
    }

    @Test
    fun aNewerMinimumVersionOpensTheForceUpdateScreen() {
        FirebaseRemoteConfig.getInstance().setValueForTesting("mom_minVersion", "2.28.0")
        val next = runSplash()
        assertEquals(ForceUpdateActivity::class.java.name, next.component?.className)

        val update = Robolectric.buildActivity(ForceUpdateActivity::class.java, next).setup().get()
        screenshot(update, "3-force-update")
        update.binding.updateButton.performClick()
        val store = shadowOf(update).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(update.getString(R.string.googleStoreLink_myRalreRix), store.dataString)
    }

    @Test
    fun theDrawerOpensAndItsItemsNavigate() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.sideDrawer.openDrawer()
        // The drawer slides in as frames are drawn.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screenshot(main, "4-drawer")
        }
        assertTrue(main.findViewById<DrawerLayout>(R.id.sideDrawerLayout)!!.isDrawerOpen(GravityCompat.END))

        main.sideDrawer.binding.menuItemContactUs.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.contactUsFragment, main.navController.currentDestination?.id)
    }

    // Leaving and coming back, or turning the phone (which recreates the shell), registers nothing twice.
    @Test
    fun aRestartedOrRecreatedShellAddsNoSecondNetworkListener() {
        val run = Robolectric.buildActivity(MainActivity::class.java).setup()
        val listeners = NetworkMonitor.instance.listeners.size
        run.pause().stop().restart().resume().recreate()
        assertEquals(listeners, NetworkMonitor.instance.listeners.size)
    }

    @Test
    fun aRecreatedShellsOldToolbarNoLongerCountsMessages() {
        val run = Robolectric.buildActivity(MainActivity::class.java).setup()
        val old = run.get()
        run.recreate()
        (ViewModelProvider(run.get())[MessagingViewModel::class.java].unreadCount as MutableLiveData).value = 3
        assertNotEquals(3, (old.toolbar.messagesButton.icon as BadgedIconDrawable).badgeDrawable.count)
    }

    @Test
    fun aRecreatedShellAddsNoSecondSessionListener() {
        val sessions = AppConfig::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        val run = Robolectric.buildActivity(MainActivity::class.java).setup()
        val count = (sessions.get(AppConfig.instance) as List<*>).size
        run.recreate()
        assertEquals(count, (sessions.get(AppConfig.instance) as List<*>).size)
    }
}
