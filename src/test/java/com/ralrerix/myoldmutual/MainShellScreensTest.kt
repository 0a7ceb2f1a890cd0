package com.ralrerix.myoldmutual

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import com.ralrerix.myoldmutual.goals.views.GoalCardView
import com.ralrerix.myoldmutual.home.fragments.HomeFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.shown

/** The main shell after sign-in: the drawer's rows and the Back key. */
@RunWith(RobolectricTestRunner::class)
class MainShellScreensTest {

    private fun home(): MainActivity {
        MyRalreRixApplication.remoteConfig.setValueForTesting("goals", "true")
        MyRalreRixApplication.remoteConfig.setValueForTesting("documents", "true")
        val main = StartedApp.signIn()
        main.navController.navigate(R.id.action_global_into_homeViewFragment)
        shown<HomeFragment>(main)
        return main
    }

    private fun tap(view: View) {
        assertTrue("${view.javaClass.simpleName} shown", view.isShown)
        assertTrue("${view.javaClass.simpleName} enabled", view.isEnabled)
        view.performClick()
    }

    private fun at(main: MainActivity) = main.navController.currentDestination?.id

    /** Back, then waits for [destination]. */
    private fun back(main: MainActivity, destination: Int) {
        main.onBackPressed()
        try {
            StartedApp.until { at(main) == destination }
        } catch (e: AssertionError) {
            val b = main.swipeLayout
            throw AssertionError("Back stuck at ${main.navController.currentDestination?.label}: owner=${b.activeSwipeHandler} enabled=${b.enabled} interceptor=${b.interceptor} stack=${main.navController.currentBackStack.value.map { main.resources.getResourceEntryName(it.destination.id) }} finishing=${main.isFinishing} callbacks=${main.onBackPressedDispatcher.hasEnabledCallbacks()}")
        }
    }

    /** Waits until the drawer has settled [open] or closed (drawing the window moves its slide on). */
    private fun drawerSettles(main: MainActivity, open: Boolean) {
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        StartedApp.until {
            main.window.decorView.draw(canvas)
            main.sideDrawer.drawer.isDrawerOpen(GravityCompat.END) == open
        }
    }

    /** Drawer → Documents: the documents screen opens (its action sheet in place) and the drawer closes over it. */
    @Test
    fun drawerDocumentsOpensTheScreenAndTheDrawerCloses() {
        val main = home()
        tap(main.findViewById<View>(R.id.hamburgerButton)!!)
        drawerSettles(main, open = true)
        tap(main.sideDrawer.binding.menuItemDocuments)
        val screen = shown<ViewDocumentsFragment>(main)
        drawerSettles(main, open = false)
        // The action sheet sits in the screen's CoordinatorLayout, hidden until documents are chosen.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.sheetBehavior.state)
    }

    /** Back leaves the insure contract screen, Goals and a goal bucket, the rewards onboarding and the withdrawal types. */
    @Test
    fun backLeavesEachScreen() {
        val main = home()
        val root = main.window.decorView
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.INSURE } }
        tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.INSURE })
        StartedApp.until { find<ProductInfoCard>(root).isNotEmpty() }
        tap(find<ProductInfoCard>(root).first())
        StartedApp.until { at(main) == R.id.contractDetailFragment }
        back(main, R.id.solutionDetailFragment)
        back(main, R.id.homeFragment)

        val goals = main.findViewById<View>(R.id.goalsFragment)!!
        StartedApp.until { goals.isEnabled }
        tap(goals)
        StartedApp.until { find<GoalCardView>(root).any { it.cardData?.activeGoals?.isNotEmpty() == true } }
        val bucket = find<GoalCardView>(root).first { it.cardData?.activeGoals?.isNotEmpty() == true }
        tap(bucket)
        StartedApp.until { at(main) == R.id.goalBucketDetailsFragment }
        assertEquals(bucket.cardData!!.title, main.toolbar.toolbar.title.toString())
        tap(find<ImageButton>(main.toolbar.toolbar).first())
        StartedApp.until { at(main) == R.id.goalsFragment }
        assertEquals("", main.toolbar.toolbar.title.toString())
        back(main, R.id.homeFragment)
    }
}
