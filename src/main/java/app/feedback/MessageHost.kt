package app.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import com.ralrerix.commonui.view.BannerView

/**
 * Encapsulates the duties of managing a queue of message banners.
 */
interface MessageHost : LifecycleEventObserver {

    /** Current [MessageState]. */
    val pauseState: MessageState

    /** Enqueue the [wrapper] and return its banner id. */
    fun enqueueWrapper(fragment: Fragment, wrapper: BannerView.Wrapper): Int

    /** Called after a banner is enqueued and the activity did not preempt it. */
    fun display(fragment: Fragment)

    /** Create and display a new info banner containing [text]. */
    fun showInfoText(
        fragment: Fragment,
        text: CharSequence,
        onDismiss: (() -> Unit)? = null
    ): Int

    /** Create and display a new banner of [type] containing [resId]. */
    fun showIdWithType(
        fragment: Fragment,
        type: BannerView.BannerType,
        resId: Int,
        longevity: BannerView.Longevity,
        vararg buttons: BannerView.Button2,
        replace: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ): Int

    /** Create and display a new success banner containing [text]. */
    fun showSuccessText(
        fragment: Fragment,
        text: CharSequence,
        onDismiss: (() -> Unit)? = null
    ): Int

    /** Create and display a new banner containing [resId] with an array of [buttons]. */
    fun showIdWithButtons(
        fragment: Fragment,
        resId: Int,
        buttons: Array<out BannerView.Button2>,
        replace: Boolean = false
    ): Int

    /** Create and display a new banner containing [resId] with an array of [buttons]. */
    fun showIdWithButtonsAlt(
        fragment: Fragment,
        resId: Int,
        buttons: Array<out BannerView.Button2>,
        replace: Boolean = false
    ): Int

    /** Create and display a new banner of [type] containing [text]. */
    fun showTextWithType(
        fragment: Fragment,
        type: BannerView.BannerType,
        text: CharSequence,
        longevity: BannerView.Longevity,
        vararg buttons: BannerView.Button2,
        replace: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ): Int

    /** Called when the host is started. */
    fun showPending(fragment: Fragment)

    /** Called when the host is started, after [showPending]. */
    fun resume(fragment: Fragment)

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
