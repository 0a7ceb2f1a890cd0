package app.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.fragment.ext.mainActivity
import app.fragment.ext.viewRoot
import app.interop.getTextMarkup
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R

/**
 * Build a banner containing [resId] and pass it to [MessageHost.enqueueWrapper]. When the banner is
 * dismissed the fragment's id is removed from the shown ids and [onDismiss] is called.
 */
fun MessageHost.showIdQueued(
    receiver: Fragment,
    type: BannerView.BannerType,
    resId: Int,
    longevity: BannerView.Longevity,
    buttons: Array<out BannerView.Button>,
    replace: Boolean,
    onDismiss: (() -> Unit)?
) = enqueueWrapper(
    receiver,
    receiver.mainActivity.let { activity -> activity.buildBanner(type, resId, longevity, *buttons, forceButtonsOnNewLine = replace) {
        activity.shownBannerIds.remove(receiver.id)
        onDismiss?.invoke()
    } }
)

/**
 * Build a banner containing [text] and pass it to [MessageHost.enqueueWrapper]. When the banner is
 * dismissed the fragment's id is removed from the shown ids and [onDismiss] is called.
 */
fun MessageHost.showTextQueued(
    receiver: Fragment,
    type: BannerView.BannerType,
    text: CharSequence,
    longevity: BannerView.Longevity,
    buttons: Array<out BannerView.Button>,
    replace: Boolean,
    onDismiss: (() -> Unit)?
) = enqueueWrapper(
    receiver,
    receiver.mainActivity.let { activity -> activity.buildBannerWithText(type, text, longevity, *buttons, forceButtonsOnNewLine = replace) {
        activity.shownBannerIds.remove(receiver.id)
        onDismiss?.invoke()
    } }
)

/**
 * Enqueue the [wrapper] banner and attempts to show it. Registers the banner to be cleared by
 * [clearQueue] method.
 */
fun MessageHost.enqueueAndShow(receiver: Fragment, wrapper: BannerView.Wrapper): Int {
    // The id is registered before the banner is queued, so clearQueue can find and remove it even
    // if it never gets shown.
    receiver.mainActivity.shownBannerIds.add(wrapper.bannerId)
    receiver.mainActivity.queueBanner(wrapper)
    // display runs only when the activity did not preempt for the queued banner.
    if (!receiver.mainActivity.preemptForQueuedBanner()) {
        display(receiver)
    }
    return wrapper.bannerId
}

/**
 * Remove every queued banner whose id was registered, except the one currently shown, calling its
 * dismiss callback. Then dismiss the active banner, if it is showing, and forget the registered ids.
 */
fun MessageHost.clearQueue(receiver: Fragment) {
    val activity = receiver.mainActivity
    // A null bannerView.bannerId means no banner is shown, so every registered banner still in the
    // queue is removed.
    for (id in activity.shownBannerIds) {
        val bannerId = activity.banner.bannerId
        if (bannerId == null || bannerId != id) {
            val wrapper = activity.bannerQueue.firstOrNull { it.bannerId == id }
            if (wrapper != null) {
                // The dismiss callback runs before the wrapper leaves the queue, so its side
                // effects see it still queued.
                wrapper.onDismissSuccess?.invoke()
                activity.bannerQueue.remove(wrapper)
            }
        }
    }
    // Only a banner that is ACTIVE or ACTIVATING is dismissed. In any other state the view is left
    // alone.
    if (activity.banner.state == BannerView.State.ACTIVE ||
        activity.banner.state == BannerView.State.ACTIVATING
    ) {
        activity.banner.deactivate {}
    }
    // Registered ids are forgotten even when their banner was not found in the queue.
    activity.shownBannerIds.clear()
}

/**
 * Pause queue publishing until [resumeQueue] is called.
 */
fun MessageHost.pauseQueue(receiver: Fragment) {
    // The next banner is published first, and only then is the flag set.
    receiver.mainActivity.publishNextBanner()
    pauseState.paused = true
}

/**
 * Resume queue publishing after calling [pauseQueue].
 */
fun MessageHost.resumeQueue(receiver: Fragment, onDismiss: (() -> Unit)?) {
    // The flag is cleared before the active banner is re-queued, so anything it triggers sees an
    // unpaused queue.
    pauseState.paused = false
    receiver.mainActivity.queueActiveBanner(action = onDismiss)
}

/**
 * Shorthands that fix the type and longevity. ERROR/INFO/SUCCESS map to LONG by default, SHORT for
 * the Short variants, and INDEFINITE for those with buttons.
 */
fun MessageHost.showErrorIdDefault(
    receiver: Fragment,
    resId: Int,
    buttons: Array<out BannerView.Button>,
    replace: Boolean
) = showIdWithType(receiver, BannerView.BannerType.ERROR, resId, BannerView.Longevity.LONG, *buttons, replace = replace)

/** [showErrorIdDefault] for a host that is itself the fragment, with no buttons. */
fun MessageHost.showInfoFeedback(resId: Int) = showErrorIdDefault(this as Fragment, resId, emptyArray(), false)

fun MessageHost.showErrorIdShort(
    receiver: Fragment,
    resId: Int,
    onDismiss: (() -> Unit)?
) = showIdWithType(receiver, BannerView.BannerType.ERROR, resId, BannerView.Longevity.SHORT, onDismiss = onDismiss)

fun MessageHost.showInfoDefault(
    receiver: Fragment,
    text: CharSequence,
    onDismiss: (() -> Unit)?
) = showTextWithType(receiver, BannerView.BannerType.INFO, text, BannerView.Longevity.LONG, onDismiss = onDismiss)

fun MessageHost.showSuccessDefault(
    receiver: Fragment,
    text: CharSequence,
    onDismiss: (() -> Unit)?
) = showTextWithType(receiver, BannerView.BannerType.SUCCESS, text, BannerView.Longevity.LONG, onDismiss = onDismiss)

fun MessageHost.showErrorTextShort(
    receiver: Fragment,
    textRes: CharSequence,
    onDismiss: (() -> Unit)?
) = showTextWithType(receiver, BannerView.BannerType.ERROR, textRes, BannerView.Longevity.SHORT, onDismiss = onDismiss)

fun MessageHost.showSuccessTextShort(
    receiver: Fragment,
    text: CharSequence,
    onDismiss: (() -> Unit)?
) = showTextWithType(receiver, BannerView.BannerType.SUCCESS, text, BannerView.Longevity.SHORT, onDismiss = onDismiss)

fun MessageHost.showErrorIndefinite(
    receiver: Fragment,
    resId: Int,
    buttons: Array<out BannerView.Button>,
    replace: Boolean
) = showIdWithType(receiver, BannerView.BannerType.ERROR, resId, BannerView.Longevity.INDEFINITE, *buttons, replace = replace)

fun MessageHost.showErrorText(
    receiver: Fragment,
    text: CharSequence,
    buttons: Array<out BannerView.Button>,
    replace: Boolean = false
) = showTextWithType(receiver, BannerView.BannerType.ERROR, text, BannerView.Longevity.INDEFINITE, *buttons, replace = replace)

fun MessageHost.showInfoIndefinite(
    receiver: Fragment,
    resId: Int,
    buttons: Array<out BannerView.Button>,
    replace: Boolean
) = showIdWithType(receiver, BannerView.BannerType.INFO, resId, BannerView.Longevity.INDEFINITE, *buttons, replace = replace)

fun MessageHost.showInfoTextIndefinite(
    receiver: Fragment,
    text: CharSequence,
    buttons: Array<out BannerView.Button>,
    replace: Boolean
) = showTextWithType(receiver, BannerView.BannerType.INFO, text, BannerView.Longevity.INDEFINITE, *buttons, replace = replace)

fun MessageHost.showRetryButton(
    receiver: Fragment,
    resId: Int,
    action: (BannerView) -> Unit
): Int {
    // There is a single button, labelled from R.string.button_retry, that runs action with the
    // BannerView.
    val buttons = arrayOf(
        BannerView.Button(
            icon = null,
            text = receiver.viewRoot.context.getTextMarkup(R.string.button_retry),
            action = action
        )
    )
    return showIdWithType(
        fragment = receiver,
        type = BannerView.BannerType.ERROR,
        resId = resId,
        longevity = BannerView.Longevity.INDEFINITE,
        buttons = *buttons
    )
}

fun MessageHost.onLifecycleStart(source: LifecycleOwner, event: Lifecycle.Event) {
    // Events from other owners, and events other than ON_START, are ignored.
    if (source == this && event == Lifecycle.Event.ON_START) {
        // The cast throws ClassCastException if the host is not a Fragment.
        val fragment = this as Fragment
        // Pending banners are shown before resume, in the order the interface documents.
        showPending(fragment)
        resume(fragment)
    }
}

fun MessageHost.dismissIfPaused(receiver: Fragment) = when {
    // When the queue is not paused, nothing happens.
    pauseState.paused -> receiver.mainActivity.publishNextBanner()
    else -> Unit
}
