package com.ralrerix.myoldmutual.termsandconditions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import viewmodel.termsandconditions.StateResetViewModel

/** The terms: the drawer's terms view after sign-in, and the pre-sign-in terms the registration links to. */
@RunWith(RobolectricTestRunner::class)
class TermsScreensTest {

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun theDrawersTermsViewShowsTheLatestTerms() {
        val main = StartedApp.signIn()
        main.sideDrawer.openDrawer()
        main.sideDrawer.binding.menuItemTermsAndConditions.performClick()
        StartedApp.until { "Terms and conditions of use" in texts(main.window.decorView) }
        assertEquals(R.id.termsAndConditionsFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun acceptingThePreSignInTermsKeepsTheirVersionForRegistration() {
        val main = StartedApp.start()
        main.navController.navigate(R.id.acceptUnauthorizedTermsAndConditionsFragment)
        StartedApp.until { (main.findViewById<RecyclerView>(R.id.termsAndConditionsContent)?.adapter?.itemCount ?: 0) > 0 }
        main.findViewById<View>(R.id.acceptButton)!!.performClick()
        StartedApp.idle()
        val accepted = ViewModelProvider(main)[StateResetViewModel::class.java]
        assertEquals(true, accepted.accepted)
        assertEquals(3, accepted.version)
        assertEquals(R.id.fullscreenModalFragment, main.navController.currentDestination?.id)
    }
}
