package com.ralrerix.myoldmutual.rewards.fragments.promotions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.media2.player.MediaPlayer
import accordion.ExpandableHeader
import accordion.ExpandableView
import app.feedback.MessageHost
import app.feedback.dismissIfPaused
import app.feedback.showErrorTextShort
import app.feedback.showRetryButton
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.getToolbarController
import app.listeners.DimensionConverter
import app.rewards.listeners.RefreshPromotionsOnResultAction
import app.ui2.ToolbarController
import backpress.BackPressHandler
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.buttons.GradientButton
import com.ralrerix.myoldmutual.accordion.AccordionView
import com.ralrerix.myoldmutual.databinding.ListitemSimpleAccordionContentBinding
import com.ralrerix.myoldmutual.databinding.ViewLoyaltyNumberInputBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsImageContainerBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.promotions.AccordionItem
import com.ralrerix.myoldmutual.rewards.model.promotions.CallToAction
import com.ralrerix.myoldmutual.rewards.model.promotions.InfoCard
import com.ralrerix.myoldmutual.rewards.model.promotions.LoyaltyNumberInputField
import com.ralrerix.myoldmutual.rewards.model.promotions.OMColour
import com.ralrerix.myoldmutual.rewards.model.promotions.Text
import com.ralrerix.myoldmutual.rewards.model.promotions.TwoColumnTable
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import instore.view.RewardsAccordionHeader
import markup.toMarkup
import rewards.promotions.video.InfoCardView
import rewards.promotions.video.VideoPlayerView
import widgets.tablebanner.TableWithBannerView

// The members the promotion detail screen calls, over the classes that do the work.

/** The retry banner's action: reloads the promotion details. */
typealias PromotionDetailsRetryAction = PromotionDetailViewHandler

/** The toolbar's navigation (up) button: the same as Back on this screen. */
class NavigationClickHandler(private val fragment: PromotionDetailFragment) : () -> Unit {
    override fun invoke() {
        RefreshPromotionsOnResultAction(fragment)(0L)
    }
}

/** One accordion item: its header, its content and the key it is told apart by. */
class AccordionAdapter {
    data class Item(val header: ExpandableHeader, val content: View, val key: String)
}

fun <T> AccordionView<T>.setItems(items: List<AccordionAdapter.Item>) =
    setItems(items.map { ExpandableView.Configuration(header = it.header, content = it.content, data = it.key as T) })

/** Margins in pixels. */
class Margins(val top: Int, val start: Int, val end: Int, val bottom: Int)

/** The pixel size of [dimenRes], or 0 for -1 (no resource). */
fun dimensionPixels(context: Context, dimenRes: Int): Int = DimensionConverter.resolve(context, dimenRes)

/** Sets [margins] on [params] when they take margins. */
fun applyMargins(params: ViewGroup.LayoutParams, margins: Margins) {
    (params as? ViewGroup.MarginLayoutParams)?.apply {
        topMargin = margins.top
        marginStart = margins.start
        marginEnd = margins.end
        bottomMargin = margins.bottom
    }
}

fun String?.toSpannedText(context: Context): CharSequence? = this?.toMarkup(context)

fun String?.toBodyText(context: Context): CharSequence? = this?.toMarkup(context)

/** The message with its markup applied; [style] names the bold style the markup uses. */
fun String.toStyledMessage(context: Context, style: String): CharSequence? = toMarkup(context)

/** Primary calls to action are drawn as gradient buttons, the others as solid ones. */
val CallToAction.style: Boolean get() = isPrimary

fun Boolean.isGradientStyle(): Boolean = this

val Text.body: String get() = content

val AccordionItem.title: String get() = heading

fun RewardsAccordionHeader.setTitle(text: CharSequence?) {
    title = text
}

fun RewardsAccordionHeader.setLast(isLast: Boolean) {
    last = isLast
}

val ListitemSimpleAccordionContentBinding.contentText get() = content

val ViewLoyaltyNumberInputBinding.submitButton: GradientButton get() = saveButton

/** Makes the button usable again once a request has returned. */
fun GradientButton.stopLoading() {
    isEnabled = true
}

val LoyaltyNumberInputField.inputLabel: String get() = label

val LoyaltyNumberInputField.loyaltyNumber: String? get() = currentLoyaltyNumber

fun VideoPlayerView.bind(video: Video, playerProvider: () -> MediaPlayer) = bindVideo(video, playerProvider)

val ViewRewardsImageContainerBinding.flow get() = cascadingFlow

val InfoCard.title: String get() = heading

val InfoCard.description: String get() = content

val InfoCard.cardSize get() = size

val InfoCard.textStyle get() = headingStyle

val OMColour.primary: String get() = startHexValue

val OMColour.secondary: String? get() = endHexValue

fun InfoCardView.setTitleText(text: CharSequence?) {
    titleText = text
}

fun InfoCardView.setDescriptionText(text: CharSequence?) {
    descriptionText = text
}

fun InfoCardView.setBackgroundColours(start: Int?, end: Int?) = setGradient(start, end)

val TwoColumnTable.headerStyle get() = headingStyle

val TwoColumnTable.subheading get() = subtitle

fun TableWithBannerView.setPlaceholder(drawable: android.graphics.drawable.Drawable?) {
    placeholder = drawable
}

fun TableWithBannerView.setIconSize(size: Int) {
    iconSize = size
}

fun MessageHost.dismissMessage() = dismissIfPaused(this as Fragment)

fun MessageHost.showErrorBanner(resId: Int, action: (BannerView) -> Unit): Int =
    showRetryButton(this as Fragment, resId, action)

fun MessageHost.showErrorMessage(text: CharSequence, onDismiss: (() -> Unit)?): Int =
    showErrorTextShort(this as Fragment, text, onDismiss)

fun MessageHost.showSuccessMessage(text: CharSequence, onDismiss: (() -> Unit)?): Int =
    showSuccessText(this as Fragment, text, onDismiss)

/** Shows the messages queued while the screen was stopped. */
fun MessageHost.prepareForStart() = showPending(this as Fragment)

fun View.applySystemBarInsets() = ViewCompat.requestApplyInsets(this)

fun DataFetcher.fetchData(
    fetchData: () -> Unit,
    bannerId: Int?,
    observers: DataFetcher.FetchCallback,
    shouldFetch: () -> Boolean
) = fetchWithDefaults(fetchData, bannerId = bannerId, callback = observers, shouldFetch = shouldFetch)

fun Fragment.toolbarController(): ToolbarController = getToolbarController()

/** The key of the toolbar action a screen added; the toolbar holds one action at a time. */
fun Fragment.actionListenerKey(): Any? = null

fun ToolbarController.addActionListener(action: () -> Unit) {
    onHomeAction = action
}

fun ToolbarController.removeActionListener(key: Any?) {
    onHomeAction = null
}

fun ToolbarController.setBackVisible(visible: Boolean) = updateMenuVisibility(visible, visible)

fun ToolbarController.setVisible(visible: Boolean, animate: Boolean) = setVisible(visible)

var ToolbarController.onNavigationClick: (() -> Unit)?
    get() = null
    set(value) {
        if (value != null) setNavigationListener(value)
    }

/** The activity's Back handling, as the screens register with it. */
class BackPressDispatcher(private val handler: BackPressHandler) {
    val owner: Any? get() = handler.activeSwipeHandler

    fun register(owner: Any, onBackPressed: (Long) -> Boolean) = handler.activate(owner, interceptor = onBackPressed)

    fun clear() = handler.deactivate()
}

fun Fragment.backPressDispatcher() = BackPressDispatcher(getSwipeLayout())
