/*
 * Extension functions and properties that give the spend landing screen its own names for calls on
 * shared helpers. Each one forwards to a single method or property. Where a helper needs a
 * Fragment, the MessageHost or ScreenTrackable receiver is cast to Fragment, so that receiver must
 * be a Fragment or the call throws ClassCastException. The card height is the image height from
 * imageCardHeight plus the description height.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend

import androidx.core.text.parseAsHtml
import androidx.fragment.app.Fragment
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.rewards.imageCardHeight
import app.result.Resource
import app.ui2.ToolbarController
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard
import com.ralrerix.myoldmutual.rewards.views.promotions.PromotionsView
import app.feedback.dismissIfPaused as dismissIfPausedFor
import app.feedback.showRetryButton as showRetryButtonFor

// The members the spend landing screen calls, over the classes that do the work.

/**
 * Height of a spend card: its image, [columns] cards across at [aspectRatio], plus its
 * [descriptionHeight] text section.
 */
fun calculateCardHeight(outerMargin: Int, spacing: Int, aspectRatio: Double, columns: Int, descriptionHeight: Int): Int =
    imageCardHeight(outerMargin, spacing, aspectRatio, columns, 0) + descriptionHeight

/** The text with its HTML applied. */
fun String.toCharSequence(): CharSequence = parseAsHtml()

/**
 * The receiver must also be a Fragment, or the cast throws ClassCastException.
 */
fun ScreenTrackable.trackScreen() = trackScreen(this as Fragment)

/** Shows the messages queued while the screen was stopped. */
fun MessageHost.onTrackScreen() = resume(this as Fragment)

/**
 * Forwards to the imported helper, which is renamed on import, with this host as the Fragment.
 */
fun MessageHost.dismissIfPaused() = dismissIfPausedFor(this as Fragment)

/**
 * Returns the Int that the shared helper returns. The action is handed to the helper unchanged,
 * with its BannerView parameter.
 */
fun MessageHost.showRetryButton(resId: Int, action: (BannerView) -> Unit): Int =
    showRetryButtonFor(this as Fragment, resId, action)

/**
 * Sets only the toolbar's visibility, under the name the screen uses.
 */
fun ToolbarController.setMultiPaneLayoutVisibility(visible: Boolean) = setToolbarVisible(visible)

/**
 * Both arguments go to applyStyling in the same order.
 */
fun ToolbarController.setToolbarExpansionVisibility(mode: ThemeMode, animate: Boolean) = applyStyling(mode, animate)

/**
 * Both flags go to updateMenuVisibility in the same order.
 */
fun ToolbarController.setDrawerNavigationVisibility(loggedIn: Boolean, topLevel: Boolean) =
    updateMenuVisibility(loggedIn, topLevel)

/**
 * Reads the application companion's remoteConfig under the repository name.
 */
val MyRalreRixApplication.Companion.remoteConfigRepository get() = MyRalreRixApplication.remoteConfig

/**
 * By default there is no banner id and no callback, and shouldFetch always answers true. A call
 * with only fetchData reaches fetchWithDefaults with those values.
 */
fun DataFetcher.fetchInternal(
    fetchData: () -> Unit,
    bannerId: Int? = null,
    dataObserver: DataFetcher.FetchCallback? = null,
    dataReference: () -> Boolean = { true }
) = fetchWithDefaults(fetchData, bannerId = bannerId, callback = dataObserver, shouldFetch = dataReference)

/**
 * T & Any is the non-null form of T, which is what requireValue returns.
 */
fun <T> Resource<T>.getOrThrow(): T & Any = requireValue()

/**
 * Passes every argument through in the same order.
 */
fun PromotionsView.showPromotions(
    promotions: List<PromotionCard>,
    headerText: CharSequence?,
    textAppearanceRes: Int,
    clickHandler: () -> Unit,
    backgroundClickHandler: (PromotionCard) -> Unit
) = showPromotions(promotions, headerText, textAppearanceRes, clickHandler, backgroundClickHandler)

/**
 * headerVisible sets the header, and isHeaderVisible sets the buttonVisible parameter.
 */
fun PromotionsView.setHeaderVisible(headerVisible: Boolean, isHeaderVisible: Boolean) =
    setHeaderVisible(headerVisible, buttonVisible = isHeaderVisible)
