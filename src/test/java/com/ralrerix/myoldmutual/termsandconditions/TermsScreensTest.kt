/*
 * Signs in, opens the terms from the side drawer, waits for the terms heading to appear, then
 * checks that navigation reached the terms destination. A small helper gathers the visible texts
 * by walking the view tree.
 */
package com.ralrerix.myoldmutual.termsandconditions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** The terms: the drawer's terms view after sign-in (the pre-sign-in terms the registration links to: RegistrationScreensTest). */
@RunWith(RobolectricTestRunner::class)
class TermsScreensTest {

    /**
     * Walks depth first, adding each TextView's text to one shared list, so a single call returns
     * every text in the subtree.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun theDrawersTermsViewShowsTheLatestTerms() {
        val main = StartedApp.signIn()
        StartedApp.tap(StartedApp.openDrawer(main).menuItemTermsAndConditions)
        // The destination is checked only after the heading shows, so it is asserted once the
        // screen has drawn.
        StartedApp.until { "Terms and conditions of use" in texts(main.window.decorView) }
        assertEquals(R.id.termsAndConditionsFragment, main.navController.currentDestination?.id)
    }
}
