package com.ralrerix.myoldmutual.devicemanagement

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.localization.Localization
import backend.AuthEndpoints
import backend.BackendServer
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import java.time.LocalDateTime

/** Linked devices from the drawer's settings: each device's row shows the date that device was linked. */
@RunWith(RobolectricTestRunner::class)
class LinkedDevicesScreenTest {

    @Test
    fun eachRowShowsItsOwnDevicesLinkedDate() {
        MyRalreRixApplication.remoteConfig.setValueForTesting("mfa_deviceManagement", "true")
        val main = StartedApp.signIn()
        // This phone, paired by the sign-in, and another the demo customer linked last month.
        val then = LocalDateTime.now().minusMonths(1).withNano(0)
        AuthEndpoints.auth.devices["DEVICE-OLD"] = mutableSetOf(BackendServer.state.demo.pingOneUserId)
        AuthEndpoints.auth.deviceLinkedAt["DEVICE-OLD"] = then
        val now = AuthEndpoints.auth.deviceLinkedAt.filterKeys { it != "DEVICE-OLD" }.values.single()

        StartedApp.tap(StartedApp.openDrawer(main).menuItemSettings)
        StartedApp.until { main.navController.currentDestination?.id == R.id.settingsFragment }
        StartedApp.tap(main.findViewById<View>(R.id.manageLinkedDevicesButton)?.findViewById(R.id.itemButton))
        StartedApp.until { find<ValueDescriptionTextView>(main.findViewById<View>(R.id.deviceContainer)!!).size == 2 }

        fun shows(date: LocalDateTime) = main.getString(R.string.mfa_deviceDescription,
            date.format(Localization.dateFormatter()), date.format(Localization.formatter(Localization.timeFormat)))
        val descriptions = find<ValueDescriptionTextView>(main.findViewById<View>(R.id.deviceContainer)!!).map { it.description.toString() }
        assertEquals(setOf(shows(then), shows(now)), descriptions.toSet())
        assertTrue(shows(then) != shows(now))
    }
}
