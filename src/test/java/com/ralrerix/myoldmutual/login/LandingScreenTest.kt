package com.ralrerix.myoldmutual.login

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.login.fragments.LandingFragment
import com.scottyab.rootbeer.RootBeer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/**
 * The landing screen, the start destination. This host counts as rooted (RootBeer finds `su`), so the
 * root check's modal covers the landing screen: back does not close it and its one button closes the app.
 * The landing screen's own buttons, as it wires them, reach login, registration, solutions and contact us.
 */
@RunWith(RobolectricTestRunner::class)
class LandingScreenTest {

    @Test
    fun rootedDeviceModalOnlyClosesTheAppAndTheLandingButtonsReachTheirScreens() {
        val main = StartedApp.start()
        val nav = main.navController
        assertTrue(RootBeer(main).isRooted)
        assertEquals(R.id.fullscreenModalFragment, nav.currentDestination?.id)
        main.onBackPressedDispatcher.onBackPressed()
        StartedApp.idle()
        assertEquals(R.id.fullscreenModalFragment, nav.currentDestination?.id)

        // The landing screen opens again (as at the start) and its views are kept as it builds them.
        var landing: View? = null
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        host.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is LandingFragment) landing = v
            }
        }, false)
        nav.navigate(R.id.landingFragment)
        StartedApp.idle()
        assertEquals(R.id.fullscreenModalFragment, nav.currentDestination?.id)
        mapOf(R.id.loginButton to R.id.loginFragment, R.id.registerButton to R.id.registrationPersonalDetailsFragment,
            R.id.albeRaCard to R.id.unpersonalizedSolutionsFragment, R.id.contactUsCard to R.id.contactUsFragment).forEach { (button, screen) ->
            landing!!.findViewById<View>(button)!!.performClick()
            StartedApp.idle()
            assertEquals(screen, nav.currentDestination?.id)
            nav.popBackStack()
            StartedApp.idle()
        }

        // The modal's only button closes the app.
        val buttons = main.findViewById<ViewGroup>(R.id.modal_buttonContainer)!!
        assertEquals(1, buttons.childCount)
        buttons.getChildAt(0).performClick()
        assertTrue(main.isFinishing)
    }
}
