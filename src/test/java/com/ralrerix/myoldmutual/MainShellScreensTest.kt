package com.ralrerix.myoldmutual

import home.viewmodel.ContractDocumentsJobTest
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.banking.ui.DocumentActionSheet
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import com.ralrerix.myoldmutual.goals.views.GoalCardView
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment
import com.ralrerix.myoldmutual.profile.model.Document
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ImplicationsFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.TypesFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.WithdrawalScreensTest
import org.robolectric.Shadows.shadowOf
import profile.DocumentViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        return StartedApp.signIn()
    }

    private fun tap(view: View) {
        assertTrue("${view.javaClass.simpleName} shown", view.isShown)
        assertTrue("${view.javaClass.simpleName} enabled", view.isEnabled)
        view.performClick()
    }

    private fun at(main: MainActivity) = main.navController.currentDestination?.id

    /** Waits until [destination] is current and its screen is on: its fragment resumed with its view. */
    private fun settled(main: MainActivity, destination: Int) = StartedApp.until {
        val screen = main.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
        at(main) == destination && screen?.isResumed == true && screen.view != null &&
            (main.navController.currentDestination as? FragmentNavigator.Destination)?.className == screen.javaClass.name
    }

    /** Back once the screen at [from] is on, then waits for the screen at [to]. */
    private fun back(main: MainActivity, from: Int, to: Int) {
        settled(main, from)
        main.onBackPressed()
        try {
            settled(main, to)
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

    /**
     * Drawer → Documents: the documents screen opens (its action sheet in place) and the drawer closes over it;
     * a document's row opens its action sheet, whose Download hands the document to the DownloadManager.
     */
    @Test
    fun drawerDocumentsOpensTheScreenAndTheDrawerCloses() {
        val main = home()
        tap(StartedApp.openDrawer(main).menuItemDocuments)
        val screen = shown<ViewDocumentsFragment>(main)
        drawerSettles(main, open = false)
        // The action sheet sits in the screen's CoordinatorLayout, hidden until documents are chosen.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.sheetBehavior.state)

        // The documents load by year: a year's header, then its documents.
        val list = screen.binding.documentsList
        StartedApp.until { list.findViewHolderForAdapterPosition(1) is DocumentViewHolder }
        val document = screen.documentsAdapter!![1] as Document
        StartedApp.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(shown<DocumentActionSheet>(main).requireView().requireViewById<View>(R.id.downloadDocument))
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        StartedApp.until { downloads.requestCount == 1 }
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("api/v2/documents/${document.id}/download"))

        // Select: the screen's own action sheet stays hidden until a document is chosen, then its Download takes it.
        tap(screen.binding.multiSelectButton)
        assertEquals(main.getString(R.string.viewDocuments_button_cancel), screen.binding.multiSelectButton.text.toString())
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.sheetBehavior.state)
        val second = screen.documentsAdapter!![2] as Document
        StartedApp.until { list.findViewHolderForAdapterPosition(2) != null }
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        StartedApp.until { screen.sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        StartedApp.tap(screen.binding.actionSheet.downloadDocument)
        StartedApp.until { downloads.requestCount == 2 }
        assertTrue(shadowOf(downloads.getRequest(1)).uri.toString().endsWith("api/v2/documents/${second.id}/download"))
    }

    /**
     * A setting change (dark mode, language) or a restored process recreates the shell while a document's sheet shows:
     * the documents screen comes back with the sheet, minus the download row whose action was lost, and its rows open
     * a working sheet again; Back returns to Home.
     */
    @Test
    fun recreatingTheShellKeepsTheDocumentsScreenAndItsSheet() {
        val main = home()
        tap(StartedApp.openDrawer(main).menuItemDocuments)
        val list = shown<ViewDocumentsFragment>(main).binding.documentsList
        StartedApp.until { list.findViewHolderForAdapterPosition(1) is DocumentViewHolder }
        StartedApp.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        shown<DocumentActionSheet>(main)
        main.recreate()
        StartedApp.idle()
        val restored = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single { it !== main }
        assertEquals(R.id.viewDocumentsFragment, at(restored))
        val sheet = shown<DocumentActionSheet>(restored)
        assertFalse(sheet.requireView().requireViewById<View>(R.id.downloadDocument).isShown)
        sheet.dismiss()
        val again = restored.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments
            .filterIsInstance<ViewDocumentsFragment>().single().binding.documentsList
        StartedApp.until { again.findViewHolderForAdapterPosition(1) is DocumentViewHolder }
        StartedApp.tap(again.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(shown<DocumentActionSheet>(restored) { it !== sheet }.requireView().requireViewById<View>(R.id.downloadDocument))
        val downloads = shadowOf(restored.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        StartedApp.until { downloads.requestCount == 1 }
        back(restored, R.id.viewDocumentsFragment, R.id.homeFragment)
    }

    /** Drawer → Settings while Settings shows adds no second copy: Back returns to Home. */
    @Test
    fun drawerRowOfTheShownScreenAddsNoCopy() {
        val main = home()
        tap(StartedApp.openDrawer(main).menuItemSettings)
        settled(main, R.id.settingsFragment)
        drawerSettles(main, open = false)
        tap(StartedApp.openDrawer(main).menuItemSettings)
        drawerSettles(main, open = false)
        back(main, R.id.settingsFragment, R.id.homeFragment)
    }

    /** Back leaves the insure contract screen, Goals and a goal bucket, the rewards dashboard and the withdrawal types. */
    @Test
    fun backLeavesEachScreen() {
        val main = home()
        val root = main.window.decorView
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.INSURE } }
        tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.INSURE })
        StartedApp.until { find<ProductInfoCard>(root).isNotEmpty() }
        tap(find<ProductInfoCard>(root).first())
        back(main, R.id.contractDetailFragment, R.id.solutionDetailFragment)
        back(main, R.id.solutionDetailFragment, R.id.homeFragment)

        StartedApp.tab(main, R.id.goalsFragment)
        StartedApp.until { find<GoalCardView>(root).any { it.cardData?.activeGoals?.isNotEmpty() == true } }
        val bucket = find<GoalCardView>(root).first { it.cardData?.activeGoals?.isNotEmpty() == true }
        tap(bucket)
        settled(main, R.id.goalBucketDetailsFragment)
        assertEquals(bucket.cardData!!.title, main.toolbar.toolbar.title.toString())
        tap(find<ImageButton>(main.toolbar.toolbar).first())
        settled(main, R.id.goalsFragment)
        assertEquals("", main.toolbar.toolbar.title.toString())
        back(main, R.id.goalsFragment, R.id.homeFragment)

        // Rewards, for the demo member with an active rewards card: the rewards dashboard.
        StartedApp.tab(main, R.id.rewardsFragment)
        back(main, R.id.rewardsFragment, R.id.homeFragment)

        // Withdraw from a savings plan: implications, reasons, then the withdrawal types.
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Flexible Savings Plan")
        // The contract screen shows the insure contract's one Claim button (its view model is the activity's) until this one loads.
        StartedApp.until { "Withdraw" in StartedApp.texts(root) }
        WithdrawalScreensTest.tapProductButton(main, "Withdraw")
        StartedApp.tap(shown<ImplicationsFragment>(main) { it.viewModel.withdrawalsLiveData.value?.value != null }.requireView().requireViewById(R.id.primaryButton))
        WithdrawalScreensTest.giveReasons(main)
        shown<TypesFragment>(main) { it.binding.withdrawalTypesContainer.childCount > 0 }
        back(main, R.id.withdrawalTypesFragment, R.id.withdrawalReasonsFragment)
    }
}
