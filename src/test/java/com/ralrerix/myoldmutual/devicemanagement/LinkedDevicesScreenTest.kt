package com.ralrerix.myoldmutual.devicemanagement

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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

/** Linked devices from the drawer's settings: every device's row is on screen and shows the date that device was linked. */
@RunWith(RobolectricTestRunner::class)
class LinkedDevicesScreenTest {

    @Test
    fun everyDeviceIsShownWithItsOwnLinkedDate() {
        MyRalreRixApplication.remoteConfig.setValueForTesting("mfa_deviceManagement", "true")
        val main = StartedApp.signIn()
        // This phone, paired by the sign-in, and two the demo customer linked last month and last year.
        val now = AuthEndpoints.auth.deviceLinkedAt.values.single()
        val then = LocalDateTime.now().minusMonths(1).withNano(0)
        val before = then.minusYears(1)
        for ((id, date) in mapOf("DEVICE-OLD" to then, "DEVICE-OLDER" to before)) {
            AuthEndpoints.auth.devices[id] = mutableSetOf(BackendServer.state.demo.pingOneUserId)
            AuthEndpoints.auth.deviceLinkedAt[id] = date
        }

        StartedApp.tap(StartedApp.openDrawer(main).menuItemSettings)
        StartedApp.until { main.navController.currentDestination?.id == R.id.settingsFragment }
        StartedApp.tap(main.findViewById<View>(R.id.manageLinkedDevicesButton)?.findViewById(R.id.itemButton))
        StartedApp.until { find<ValueDescriptionTextView>(main.findViewById<View>(R.id.deviceContainer)!!).size == 3 }
        StartedApp.idle()

        fun shows(date: LocalDateTime) = main.getString(R.string.mfa_deviceDescription,
            date.format(Localization.dateFormatter()), date.format(Localization.formatter(Localization.timeFormat)))
        val rows = find<ValueDescriptionTextView>(main.findViewById<View>(R.id.deviceContainer)!!)
        // Each row is on screen (the rows had run sideways, all but the first off the screen).
        assertTrue(rows.all { it.getGlobalVisibleRect(Rect()) })
        assertEquals(setOf(shows(before), shows(then), shows(now)), rows.map { it.description.toString() }.toSet())
    }
}
