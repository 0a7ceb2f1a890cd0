/*
 * Queues banner wrappers by priority and shows them one at a time in a single BannerView. Callers
 * build a wrapper, queue it, may push an indefinite banner that is on screen back into the queue,
 * and then publish the head. Activation carries a callback that publishes again. When offline,
 * onStart swaps any earlier no-connection banner for a new indefinite error banner.
 */
package app.ui2

import androidx.annotation.StringRes
import app.base.BaseActivity
import app.network.NetworkMonitor
import app.interop.getTextMarkup
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import java.util.PriorityQueue

abstract class BannerActivity : BaseActivity() {

    /**
     * onStart dismisses the id stored here before it queues a replacement offline banner.
     */
    var bannerId: Int? = null
    /**
     * Must be assigned before onStart, which reads it when offline; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var banner: BannerView

    /**
     * No comparator is given, so poll and peek follow Wrapper's natural ordering, not insertion
     * order.
     */
    val bannerQueue = PriorityQueue<BannerView.Wrapper>()

    val shownBannerIds = mutableListOf<Int>()

    // One listener for the activity's life: each start adds it once, destroy removes it.
    private val connectivityListener = ConnectivityListener()

    /**
     * Synchronized on the activity. Shows the head only while the view is inactive or
     * inactivating; an empty queue changes nothing.
     */
    @Synchronized fun publishNextBanner() {
        if (banner.state === BannerView.State.INACTIVE || banner.state === BannerView.State.INACTIVATING) {
            bannerQueue.poll()?.also { wrapper ->
                banner.show(wrapper)
                banner.activate(PublishNextBannerAction(this))
            }
        }
    }

    /**
     * Preempts only an indefinite banner that compares greater than the queue head: it is requeued
     * and deactivated, then the head is published. Returns whether that happened.
     */
    fun preemptForQueuedBanner(): Boolean {
        val hasActiveState = banner.hasActiveState
        if (hasActiveState) {
            val wrapper = bannerQueue.peek()
            if (wrapper != null && banner > wrapper && banner.longevity === BannerView.Longevity.INDEFINITE) {
                queueActiveBanner { publishNextBanner() }
                return true
            }
        }

        return false
    }

    /**
     * With no types, any active banner is requeued; otherwise only a banner of one of the given
     * types is. It is then deactivated with action, or with a no-op.
     */
    fun queueActiveBanner(vararg types: BannerView.BannerType, action: (() -> Unit)? = null) {
        val hasActiveState = banner.hasActiveState
        if (hasActiveState) {
            val activeBannerIsIgnored = types.isNotEmpty() && banner.type !in types

            if (!activeBannerIsIgnored) {
                bannerQueue.add(banner.activeWrapper)
                banner
                    .deactivate(action ?: {})
            }
        }
    }

    override fun onStart() {
        super.onStart()

        NetworkMonitor.init(this).removeListener(connectivityListener).addListener(connectivityListener)

        if (!NetworkMonitor.instance.isConnected) {
            // We are offline, so lets show the persistent notification banner.
            bannerId?.also { dismissBannerIds(it) }
            bannerId = queueBanner(buildBanner(BannerView.BannerType.ERROR, R.string.error_noConnection, BannerView.Longevity.INDEFINITE))
                .also {
                    preemptForQueuedBanner()
                    publishNextBanner()
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkMonitor.init(this).removeListener(connectivityListener)
    }

    inner class ConnectivityListener : NetworkMonitor.NetworkListener {
        override fun onConnected() {
            runOnUiThread(NoConnectionRunnable(this@BannerActivity, 1))
        }

        override fun onDisconnected() {
            runOnUiThread(NoConnectionRunnable(this@BannerActivity, 0))
        }
    }

    // Queues the banner and shows the queue head; returns the banner's id.
    fun showBanner(type: BannerView.BannerType, @StringRes resId: Int, longevity: BannerView.Longevity, vararg buttons: BannerView.Button, action: (() -> Unit)? = null): Int {
        // If preemption leaves the view INACTIVATING, this direct call may already show the new
        // head.
        return queueBanner(buildBanner(type, resId, longevity, *buttons, action = action)).also {
            preemptForQueuedBanner()
            publishNextBanner()
        }
    }

    // Adds the banner to the queue and returns its id.
    fun queueBanner(wrapper: BannerView.Wrapper, action: (() -> Unit)? = wrapper.onDismissSuccess): Int {
        bannerQueue.add(wrapper)
        return wrapper.bannerId
    }

    fun buildBanner(type: BannerView.BannerType, @StringRes resId: Int, longevity: BannerView.Longevity, vararg buttons: BannerView.Button, forceButtonsOnNewLine: Boolean = false, action: (() -> Unit)? = null): BannerView.Wrapper {
        // A resId of -1 passes null text; any other id is resolved through getTextMarkup.
        return resId.takeIf { it != -1 }?.let { baseContext.getTextMarkup(it) }.let { text ->
            buildBannerWithText(
                type = type,
                banner = text,
                longevity = longevity,
                forceButtonsOnNewLine = forceButtonsOnNewLine,
                buttons = *buttons,
                action = action
            )
        }
    }

    fun buildBannerWithText(type: BannerView.BannerType, banner: CharSequence?, longevity: BannerView.Longevity, vararg buttons: BannerView.Button, forceButtonsOnNewLine: Boolean = false, action: (() -> Unit)? = null): BannerView.Wrapper {
        // Types differ only in icon. Because this is an exhaustive when over the enum, a new
        // BannerType needs a branch before it compiles.
        return when (type) {
            BannerView.BannerType.ERROR -> BannerView.Params(baseContext, R.color.white, R.color.onyx, R.drawable.ic_banner_error, banner, forceButtonsOnNewLine, *buttons)
            BannerView.BannerType.SUCCESS -> BannerView.Params(baseContext, R.color.white, R.color.onyx, R.drawable.ic_banner_success, banner, forceButtonsOnNewLine, *buttons)
            BannerView.BannerType.INFO -> BannerView.Params(baseContext, R.color.white, R.color.onyx, R.drawable.ic_information_outline, banner, forceButtonsOnNewLine, *buttons)
        }.let { params ->
            BannerView.Wrapper(params, type, longevity, action)
        }
    }

    /**
     * Null ids are skipped. Queued matches run onDismissSuccess and leave the queue. A match on
     * the shown banner only sets a flag, so that banner is deactivated once, after the loop.
     * Example: (5, null, 7) with 5 shown and 7 queued runs 7's callback, removes 7, then
     * deactivates 5.
     */
    fun dismissBannerIds(vararg bannerIds: Int?) {
        var dismiss = false
        bannerIds.forEach {
            if (it != null) {
                if (banner.bannerId == it) {
                    dismiss = true
                } else {
                    bannerQueue.find { w -> w.bannerId == it }?.also { wrapper ->
                        wrapper.onDismissSuccess?.invoke()
                        bannerQueue.remove(wrapper)
                    }
                }

                shownBannerIds.remove(it)
            }
        }

        if (dismiss) {
            // Deactivate the visible banner, then publish the next queued one
            banner.deactivate(PublishNextBannerTarget(this))
        }
    }

    /**
     * Drops every queued banner and deactivates the one shown.
     */
    fun clearBanners() {
        // Queued wrappers are dropped without running onDismissSuccess.
        bannerQueue.clear()
        shownBannerIds.clear()
        if (banner.hasActiveState) {
            banner.deactivate {}
        }
    }

    companion object {
        @JvmField
        val TAG = BannerActivity::class.simpleName
    }
}
