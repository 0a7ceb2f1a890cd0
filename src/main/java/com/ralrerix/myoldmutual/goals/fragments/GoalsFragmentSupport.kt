package com.ralrerix.myoldmutual.goals.fragments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.feedback.ScreenTrackable
import app.goals.ui2.GoalsAssumptionsSectionView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import app.fragment.ext.getContentHeight
import app.interop.getFormattedTextMarkup
import app.listeners.CardMargins
import app.support.contact.ContactRequest
import app.ui2.ToolbarController
import com.ralrerix.commonui.view.ViewFactory
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.contactus.model.ContactMethod
import com.ralrerix.myoldmutual.goals.views.GoalDetailsCardView
import com.ralrerix.myoldmutual.home.views.ExpandableCardView
import com.ralrerix.myoldmutual.home.views.TableRowView
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import com.ralrerix.myoldmutual.view.NudgeCard

// The toolbar, card, row and tracking calls of the goals screens, on the app's own
// ToolbarController, views and ScreenTrackable.

internal fun <F> F.trackCurrentScreen() where F : Fragment, F : ScreenTrackable = trackCurrentScreen(this)

internal fun <F> F.defaultTrackScreen() where F : Fragment, F : ScreenTrackable = trackScreen(this)

/** The height left for content; with [includeTabBar] the bottom navigation's height counts too. */
internal fun Fragment.getContentHeight(includeTabBar: Boolean): Int = getContentHeight(ignoreBottomNav = includeTabBar)

internal fun getFormattedTextMarkup(context: Context, resId: Int, vararg formatArgs: Any?): CharSequence =
    context.getFormattedTextMarkup(resId, *formatArgs)

// Toolbar: the goals screens hide the menu items and pick a theme.
internal fun ToolbarController.applyStyling(mode: ThemeMode, applyWithProgress: Boolean) = applyStyling(mode, animate = applyWithProgress)

internal fun ToolbarController.applyStyling(themeMode: ThemeMode, animate: Boolean, vararg unused: Unit) = applyStyling(themeMode, animate)

internal fun ToolbarController.updateMenuVisibility(showHelp: Boolean, showInfo: Boolean, vararg unused: Unit) = updateMenuVisibility(showHelp, showInfo)

internal fun ToolbarController.updateMenuVisibility(showTransactionMenu: Boolean, showProfileMenu: Boolean, vararg unused: Int) = updateMenuVisibility(showTransactionMenu, showProfileMenu)

internal fun ToolbarController.updateMenuVisibility(showMenu: Boolean, animate: Boolean, vararg unused: Long) = updateMenuVisibility(showMenu, animate)

internal fun ToolbarController.updateMenuVisibility(rebuild: Boolean, showAll: Boolean, vararg unused: Double) = updateMenuVisibility(rebuild, showAll)

internal fun ToolbarController.setToolbarTitle(title: CharSequence?) = setTitleText(title)

internal fun ToolbarController.setToolbarTheme(theme: ThemeMode, visible: Boolean) {
    setToolbarVisible(visible)
    applyStyling(theme)
}

/** A full-size toolbar (no small variant, no subtext) is the only one the app has. */
internal fun ToolbarController.setToolbarAsSmall(isSmall: Boolean, withSubtext: Boolean) = Unit

internal fun ToolbarController.setToolbarOptions(showHelp: Boolean, showInfo: Boolean) = updateMenuVisibility(showHelp, showInfo)

// Cards and rows.
internal fun NudgeCard.setTitleText(text: CharSequence?) { titleText = text }

internal fun NudgeCard.setMessageText(text: CharSequence?) { messageText = text }

internal fun NudgeCard.setActionText(text: CharSequence?) { actionText = text }

internal fun ExpandableCardView.setHeadingText(text: CharSequence?) { headingText = text }

internal fun ExpandableCardView.setSubheadingText(text: CharSequence?) { subheadingText = text }

internal fun ExpandableCardView.setFooterText(text: CharSequence?) { footerText = text }

internal fun ExpandableCardView.setMaxCollapsedItemCount(count: Int) { maxCollapsedItemCount = count }

internal fun ExpandableCardView.addItems(items: List<View>) = addItems(items, null)

internal fun GoalDetailsCardView.setHeadingText(text: CharSequence?) { headingText = text }

internal fun GoalDetailsCardView.setSubheadingText(text: CharSequence?) { subheadingText = text }

internal fun GoalDetailsCardView.setFooterText(text: CharSequence?) { footerText = text }

internal fun TableRowView.setHasSeparator(hasSeparator: Boolean) { this.hasSeparator = hasSeparator }

internal fun TableRowView.setAddPaddingWhenWrapping(add: Boolean) { addPaddingWhenWrapping = add }

/** The key and its description on the left, the value and its description on the right. */
internal fun TableRowView.setRowValues(
    key: CharSequence?,
    value: CharSequence?,
    description: CharSequence? = null,
    valueDescription: CharSequence? = null
) = setRowValues(key, value, description, valueDescription)

internal fun ValueDescriptionTextView.setValue(text: CharSequence?) { value = text }

/** Margins given as start, top, end and bottom pixels. */
internal fun CardMargins(startMargin: Int, topMargin: Int, endMargin: Int, bottomMargin: Int) =
    CardMargins(start = startMargin, top = topMargin, end = endMargin, bottom = bottomMargin)

/** A contact row of [type] with [title] over the [contactNumber] (or address) it uses. */
internal fun ContactRequest(type: ContactMethod, contactNumber: String? = null, title: String?) =
    ContactRequest(type, contactNumber, null, null, title)

internal fun <T, V : View> ViewFactory<T, V>.render(items: List<T>, container: ViewGroup) = bindItems(items, container)

internal fun GoalsAssumptionsSectionView.setHeading(text: CharSequence?) { heading = text }

internal fun GoalsAssumptionsSectionView.setContent(text: CharSequence?) { content = text }

/** Logs the screen view of [fragment] with the extra parameters [block] adds. */
internal fun ScreenTrackable.defaultOnTrackScreenImplementation(fragment: Fragment, block: AnalyticsParams.() -> Unit) =
    MyRalreRixApplication.analytics.logEvent(
        FirebaseAnalytics.Event.SCREEN_VIEW,
        AnalyticsParams().param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            .param(FirebaseAnalytics.Param.SCREEN_CLASS, fragment::class.simpleName ?: "undefined").apply(block).bundle
    )

/** Keeps every slide of a carousel with [items] alive next to the current one (at least one). */
internal fun pageLimitFor(items: List<*>) = items.size.coerceAtLeast(1)
