package com.ralrerix.myoldmutual.devicemanagement

import android.view.View
import app.auth.AuthService
import app.localization.Localization
import app.network.ApiClient
import backend.AuthEndpoints
import backend.BackendServer
import com.ralrerix.authentication.models.AuthenticationRequest
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.HomeFragment
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import kotlinx.coroutines.runBlocking
import login.PingOnePairing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.shown
import java.time.LocalDateTime

/** Linked devices from the drawer's settings: each device's row shows the date that device was linked. */
@RunWith(RobolectricTestRunner::class)
class LinkedDevicesScreenTest {

    @Test
    fun eachRowShowsItsOwnDevicesLinkedDate() {
        MyRalreRixApplication.remoteConfig.setValueForTesting("mfa_deviceManagement", "true")
        val main = StartedApp.signIn()
        val started = runBlocking { ApiClient.retrofit.create(AuthService::class.java).initiate(AuthenticationRequest("demo", "Demo@1234")) }
        val key = started.body()?.pairingKey ?: throw AssertionError("initiate: ${started.code()} ${started.errorBody()?.string()} ${started.body()}")
        var paired: Boolean? = null
        PingOnePairing.pair(main, key) { paired = it }
        StartedApp.until { paired != null }
        // This phone, paired now, and another the demo customer linked last month.
        val then = LocalDateTime.now().minusMonths(1).withNano(0)
        AuthEndpoints.auth.devices["DEVICE-OLD"] = mutableSetOf(BackendServer.state.demo.pingOneUserId)
        AuthEndpoints.auth.deviceLinkedAt["DEVICE-OLD"] = then
        val now = AuthEndpoints.auth.deviceLinkedAt.filterKeys { it != "DEVICE-OLD" }.values.single()

        main.navController.navigate(R.id.action_global_into_homeViewFragment)
        shown<HomeFragment>(main)
        main.findViewById<View>(R.id.hamburgerButton)!!.performClick()
        main.sideDrawer.binding.menuItemSettings.performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.settingsFragment }
        StartedApp.idle()
        main.findViewById<View>(R.id.manageLinkedDevicesButton)!!.findViewById<View>(R.id.itemButton)!!.performClick()
        StartedApp.until { find<ValueDescriptionTextView>(main.findViewById<View>(R.id.deviceContainer)!!).size == 2 }

        fun shows(date: LocalDateTime) = main.getString(R.string.mfa_deviceDescription,
            date.format(Localization.dateFormatter()), date.format(Localization.formatter(Localization.timeFormat)))
        val descriptions = find<ValueDescriptionTextView>(main.findViewById<View>(R.id.deviceContainer)!!).map { it.description.toString() }
        assertEquals(setOf(shows(then), shows(now)), descriptions.toSet())
        assertTrue(shows(then) != shows(now))
    }
}
