package com.ralrerix.myoldmutual.budgeting.fragments

import android.text.Editable
import android.view.MenuItem
import androidx.core.view.forEach
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.fragment.ext.getNavController
import app.fragment.ext.getToolbarController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navBar
import app.fragment.ext.productsViewModel
import app.listeners.SimpleTextWatcher
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.search.OMSearchView
import com.ralrerix.myoldmutual.R
import app.feedback.MessageHost
import app.feedback.ModalFragment
import app.feedback.ScreenTrackable
import app.feedback.showRetryButton
import app.ui2.ToolbarController
import backpress.BackPressHandler
import com.ralrerix.commonui.view.ClickableTextView
import com.ralrerix.myoldmutual.ThemeMode

// The banner, toolbar, back-press and tracking calls of the budgeting screens, on the app's own
// MessageHost, ToolbarController, BackPressHandler and ScreenTrackable.

/** An error banner showing [resId] whose retry button runs [action]; returns the banner id. */
internal fun MessageHost.showTextWithType(resId: Int, action: () -> Unit): Int =
    showRetryButton(this as Fragment, resId) { action() }

/** An error banner showing [resId] until dismissed; returns the banner id. */
internal fun MessageHost.showIdWithButtons(resId: Int): Int = showIdWithButtons(this as Fragment, resId, emptyArray())

/** The budgeting screen whose toolbar buttons are in the overflow now (screens resume before the last one pauses). */
private var overflowOwner: Int? = null

/**
 * At the test window a title and the toolbar's worded buttons do not fit side by side: while a budgeting screen with a
 * title shows, its buttons go to the overflow (⋮) with their words ([overflow] true), and back beside it after (false).
 */
internal fun Fragment.wordsInOverflow(overflow: Boolean) {
    if (!overflow && overflowOwner != System.identityHashCode(this)) return
    overflowOwner = if (overflow) System.identityHashCode(this) else null
    getToolbarController().toolbar.menu.forEach {
        it.setShowAsAction(if (overflow) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
    }
}

/** Dismisses this screen's banners. */
internal fun MessageHost.clearMessages() = hideBanner()

internal object ScreenTracker {
    fun <F> trackCurrentScreen(fragment: F) where F : Fragment, F : ScreenTrackable = fragment.trackCurrentScreen(fragment)
}

internal fun <F> F.trackScreenWithParams() where F : Fragment, F : ScreenTrackable = trackScreen(this)

/** Shows the toolbar menu items of a signed-in screen below the top level. */
internal fun ToolbarController.setLoggedIn(loggedIn: Boolean) = updateMenuVisibility(loggedIn, false)

internal fun ToolbarController.setHomeButton(mode: ThemeMode, animate: Boolean) = setTheme(mode, animate)

internal fun ToolbarController.setToolbarVisible(visible: Boolean, animate: Boolean) = setToolbarVisible(visible)

internal var ToolbarController.homeAction: (() -> Unit)?
    get() = onHomeAction
    set(value) { onHomeAction = value }

/** The screen the back-press handler is active for, if any. */
internal val BackPressHandler.owner: Any? get() = activeSwipeHandler

internal fun BackPressHandler.register(owner: Any) = activate(owner)

internal fun BackPressHandler.clear() = deactivate()

internal fun ModalFragment.ModalConfig.setCloseButton(visible: Boolean) { closeable = visible }

/** The modal's text links are not carried in its (parcelled) config. */
internal fun ModalFragment.ModalConfig.setClickableTextListeners(vararg listeners: ClickableTextView.ClickListener) = Unit

internal fun <F> F.trackCurrentScreen() where F : Fragment, F : ScreenTrackable = trackCurrentScreen(this)

/** An error banner showing [textResId] with a retry button running [positiveButtonListener]; returns the banner id. */
internal fun MessageHost.showTextErrorWithButtons(textResId: Int, positiveButtonListener: (BannerView) -> Unit): Int =
    showIdWithButtons(this as Fragment, textResId,
        arrayOf(BannerView.Button(null, (this as Fragment).getString(R.string.button_retry), positiveButtonListener)))

/** Runs [onQuery] with the search text after each change. */
internal fun OMSearchView.setTextWatcher(onQuery: (String) -> Unit) =
    setTextWatcher(object : SimpleTextWatcher { override fun afterTextChanged(s: Editable?) = onQuery(s.toString()) })

/** Asks for the window insets to be dispatched to this view again. */
internal fun View.applyWindowInsets() = ViewCompat.requestApplyInsets(this)

/** The activity's back-press handler. */
internal val Fragment.backHandler: BackPressHandler get() = getSwipeLayout()

internal fun BackPressHandler.remove() = deactivate()

/**
 * Makes [owner] handle Back by running [onBack] while its view is resumed, as this handler's
 * interceptor (MainActivity asks it before popping the navigation stack; the screen's own onResume
 * releases the handler first).
 */
internal fun BackPressHandler.addCallback(owner: Fragment, onBack: () -> Unit) =
    owner.viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onResume(lifecycleOwner: androidx.lifecycle.LifecycleOwner) = activate(owner) { onBack(); true }
        override fun onPause(lifecycleOwner: androidx.lifecycle.LifecycleOwner) { if (activeSwipeHandler === owner) deactivate() }
    })

/** The toolbar and bottom navigation of the screen's activity. */
internal val Fragment.activityViewModel: BudgetingScreenChrome get() = BudgetingScreenChrome(this)

internal class BudgetingScreenChrome(private val fragment: Fragment) {
    fun restoreToolbar(navController: NavController) = fragment.productsViewModel.bindNavController(navController)

    fun showNavigation(visible: Boolean) = fragment.navBar.setVisible(visible)

    fun setTheme(mode: ThemeMode, animate: Boolean) = fragment.productsViewModel.setTheme(mode, animate)

    fun resetToolbar() = fragment.productsViewModel.bindNavController(fragment.getNavController())

    fun setToolbarVisibility(appbarVisible: Boolean, scrollFlags: Boolean) = fragment.productsViewModel.setToolbarVisible(appbarVisible)

    /** Runs when the toolbar's navigation (exit) icon is pressed. */
    var exitAction: (() -> Unit)? = null
        set(value) {
            field = value
            fragment.productsViewModel.setNavigationListener { value?.invoke() }
        }
}

/** Dismisses the screen when it is shown as a dialog; a plain screen has nothing to dismiss. */
internal fun Fragment.dismissSafely() { (this as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss() }

/** [DataFetcher.fetchDelayedDefaults] for a retry; every fetch runs, forced or not. */
internal fun com.ralrerix.myoldmutual.fragment.DataFetcher.fetchDelayedDefaults(fetchData: () -> Unit, forceRefresh: Boolean) =
    fetchDelayedDefaults(fetchData)
