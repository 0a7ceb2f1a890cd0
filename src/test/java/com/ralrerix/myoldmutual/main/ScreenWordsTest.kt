/*
 * Signs in, opens the drawer, and checks the visible words of the sign-out button and three rows.
 * Each view is read through `words`, so one expected entry means exactly one non-blank label in
 * that view's subtree. Settings is then clicked, and the test waits until the nav controller
 * reaches the settings screen.
 */
package com.ralrerix.myoldmutual.main

import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** The signed-in drawer shows the words of its rows and of its sign-out button, and a row leads to its screen. */
@RunWith(RobolectricTestRunner::class)
class ScreenWordsTest {

    /**
     * Walks the whole subtree through `StartedApp.all` and keeps only non-blank `TextView` texts,
     * so icons and empty labels add no entries.
     */
    private fun words(view: View) = StartedApp.all(view).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    @Test
    fun theDrawersRowsAndButtonShowTheirWords() {
        val main = StartedApp.signIn()
        val drawer = StartedApp.openDrawer(main)
        assertEquals(listOf("Sign out"), words(drawer.logOutButton))
        assertEquals(listOf("Contact us"), words(drawer.menuItemContactUs))
        assertEquals(listOf("Terms and conditions"), words(drawer.menuItemTermsAndConditions))
        val settings = drawer.menuItemSettings
        assertEquals(listOf("Settings"), words(settings))
        // Checks that the row is shown and enabled before it is clicked, so the navigation below
        // starts from a row a user could tap.
        assertTrue(settings.visibility == View.VISIBLE && settings.isEnabled)
        settings.performClick()
        // `until` keeps polling, so the test fails only if Settings never becomes the current
        // destination.
        StartedApp.until { main.navController.currentDestination?.id == R.id.settingsFragment }
    }
}
