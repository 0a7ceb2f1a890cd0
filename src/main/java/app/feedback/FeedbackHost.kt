/*
 * Gives each implementing class one error banner at a time. The banner property defaults to a
 * shared weak map keyed by the host. Each show method first detaches whatever banner is attached,
 * then hands off to an extension function that builds and attaches the new one, and returns the
 * host so calls can chain.
 */
package app.feedback

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.BannerView.Button as Button2
import com.ralrerix.commonui.view.BannerView.Longevity

interface FeedbackHost {
  /**
   * Without an override, the banner lives in the companion map, so the entry goes away once
   * nothing else references the host; lookups use the host's equals and hashCode.
   */
  var banner: BannerView?
    get() = banners[this]
    set(value) {
      // Assigning null stores a null value under the host instead of removing the key.
      banners[this] = value
    }

  /** The banner under the name some hosts give it. */
  var modalHost: BannerView?
    get() = banner
    set(value) {
      // Reads and writes the same storage as banner, so both names always see one banner.
      banner = value
    }

  fun detachBanner() = removeBanner()

  fun hideBanner(detach: Boolean = true) = dismissBanner(detach)

  fun setActive(active: Boolean = true) {
    // Does nothing when no banner is held.
    if (active) banner?.activate {} else banner?.deactivate {}
  }

  fun setVisible(visible: Boolean = false) {
    // The default hides the banner, and GONE also frees its layout space.
    banner?.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun showBanner(
    fragment: Fragment,
    @StringRes
    textRes: Int,
    duration: Longevity = Longevity.LONG
  ): FeedbackHost {
    // Removes the old banner before the new one is assigned, so a host never keeps two attached.
    detachBanner()
    showErrorWithDuration(fragment, textRes, duration)
    return this
  }

  fun showBannerWithButton(
    fragment: Fragment,
    @StringRes
    textRes: Int,
    button: Button2
  ): FeedbackHost {
    detachBanner()
    showErrorWithButton(fragment, textRes, button)
    return this
  }

  fun showMessageWithAction(
    fragment: Fragment,
    text: CharSequence,
    @StringRes
    textRes: Int,
    action: (BannerView) -> Unit
  ): FeedbackHost {
    detachBanner()
    showTextWithRetry(fragment, text, textRes, action)
    return this
  }

  companion object {
    /** Holds the banner of each host that does not keep its own. */
    private val banners = java.util.WeakHashMap<FeedbackHost, BannerView?>()
  }
}
