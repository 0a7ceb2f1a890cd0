package app.goals2

import android.view.View
import backend.BackendServer
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import app.goals.ui2.GoalsStatusView
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StartedApp

/** Goals from the bottom navigation: the overview shows the goals summary, the welcome modal once, and the saved copy when the goals service fails. */
@RunWith(RobolectricTestRunner::class)
class GoalsScreenTest {

    private fun signedIn(): MainActivity = StartedApp.signIn()

    @Test
    fun overviewShowsTheGoalsSummaryAndTheWelcomeOnlyOnce() {
        val main = signedIn()
        StartedApp.tab(main, R.id.goalsFragment)
        val rows = mutableListOf<GoalsStatusView>()
        StartedApp.until { rows.clear(); collect(main.window.decorView, rows); rows.isNotEmpty() }
        // The summary's list toggle shows one row per status under the ring.
        StartedApp.tap(main.findViewById(R.id.listToggle))
        StartedApp.until { rows.all { it.isShown } }
        // The demo customer's three goals: two slightly behind, one not on track.
        assertEquals(listOf("2", "1"), rows.map { it.count.toString() }.sortedDescending())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        StartedApp.until {
            runBlocking { OMDatabase.instance!!.getStateDao().fetchPair(BackendServer.state.demo.digitalId, "showGoalsWelcome")?.value } == "false"
        }

        // The app started again while the goals service fails: the overview shows the copy saved above, with its note.
        val again = signedIn()
        BackendServer.state.demo.approvedForGoals = false
        StartedApp.tab(again, R.id.goalsFragment)
        StartedApp.until { again.getString(R.string.goals_cachedDataNote) in StartedApp.texts(again.window.decorView) }
    }

    private fun collect(view: View, into: MutableList<GoalsStatusView>) {
        if (view is GoalsStatusView) into += view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
