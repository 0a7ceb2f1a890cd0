package app.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.fragment.ext.mainActivity
import com.ralrerix.commonui.view.BannerView

/**
 * Encapsulates the duties of managing a queue of message banners.
 */
interface MessageHost : LifecycleEventObserver {

    /** Current [MessageState]. */
    val pauseState: MessageState
        get() = states.getOrPut(this) { MessageState() }

    /** Enqueue the [wrapper] and return its banner id. */
    fun enqueueWrapper(fragment: Fragment, wrapper: BannerView.Wrapper): Int = enqueueAndShow(fragment, wrapper)

    /** Called after a banner is enqueued and the activity did not preempt it. */
    fun display(fragment: Fragment) {
        if (!pauseState.paused) fragment.mainActivity.publishNextBanner()
    }

    /** [display] for a host that is itself the fragment. */
    fun display() = display(this as Fragment)

    /** Dismisses this host's banners, shown or queued. */
    fun hideBanner() = clearQueue(this as Fragment)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = onLifecycleStart(source, event)

    /** Create and display a new info banner containing [text]. */
    fun showInfoText(
        fragment: Fragment,
        text: CharSequence,
        onDismiss: (() -> Unit)? = null
    ): Int = showInfoDefault(fragment, text, onDismiss)

    /** Create and display a new banner of [type] containing [resId]. */
    fun showIdWithType(
        fragment: Fragment,
        type: BannerView.BannerType,
        resId: Int,
        longevity: BannerView.Longevity,
        vararg buttons: BannerView.Button,
        replace: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ): Int = showIdQueued(fragment, type, resId, longevity, buttons, replace, onDismiss)

    /** Create and display a new success banner containing [text]. */
    fun showSuccessText(
        fragment: Fragment,
        text: CharSequence,
        onDismiss: (() -> Unit)? = null
    ): Int = showSuccessDefault(fragment, text, onDismiss)

    /** Create and display a new banner containing [resId] with an array of [buttons]. */
    fun showIdWithButtons(
        fragment: Fragment,
        resId: Int,
        buttons: Array<out BannerView.Button>,
        replace: Boolean = false
    ): Int = showErrorIndefinite(fragment, resId, buttons, replace)

    /** Create and display a new banner containing [resId] with an array of [buttons]. */
    fun showIdWithButtonsAlt(
        fragment: Fragment,
        resId: Int,
        buttons: Array<out BannerView.Button>,
        replace: Boolean = false
    ): Int = showInfoIndefinite(fragment, resId, buttons, replace)

    /** Create and display a new banner of [type] containing [text]. */
    fun showTextWithType(
        fragment: Fragment,
        type: BannerView.BannerType,
        text: CharSequence,
        longevity: BannerView.Longevity,
        vararg buttons: BannerView.Button,
        replace: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ): Int = showTextQueued(fragment, type, text, longevity, buttons, replace, onDismiss)

    /** Called when the host is started. */
    fun showPending(fragment: Fragment) = dismissIfPaused(fragment)

    /** Called when the host is started, after [showPending]. */
    fun resume(fragment: Fragment) = resumeQueue(fragment, null)

    companion object {
        /** Holds the pause state of each host that does not keep its own. */
        private val states = java.util.WeakHashMap<MessageHost, MessageState>()
    }

    /** The banner calls in the form Java callers use (host first; the trailing mask and marker are unused). */
    object MessageExtensionsKt {
        @JvmStatic @JvmName("showTextSimpleAlt")
        fun successText(host: MessageHost, fragment: Fragment, text: CharSequence, onDismiss: (() -> Unit)?, mask: Int, marker: Any?): Int = host.showSuccessDefault(fragment, text, onDismiss)

        @JvmStatic @JvmName("showTextSimple\$default")
        fun infoText(host: MessageHost, fragment: Fragment, text: CharSequence, onDismiss: (() -> Unit)?, mask: Int, marker: Any?): Int = host.showInfoDefault(fragment, text, onDismiss)

        @JvmStatic @JvmName("pauseQueue")
        fun pause(host: MessageHost, fragment: Fragment) = host.pauseQueue(fragment)
    }

    /** Mutable pause state of the banner queue. */
    class MessageState {
        // Set to true by pauseQueue and back to false by resumeQueue. While it is true,
        // dismissIfPaused publishes the next queued banner.
        var paused: Boolean = false

        init {
            ArrayList<Any>()
        }
    }
}
