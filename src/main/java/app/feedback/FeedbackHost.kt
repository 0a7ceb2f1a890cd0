package app.feedback

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.BannerView.Button2
import com.ralrerix.commonui.view.BannerView.Longevity

/**
 * Contract for showing and dismissing banners on a fragment's screen; the extension helpers in
 * FeedbackHostKt build on it.
 */
interface FeedbackHost {
  /**
   * Set by the error helpers and cleared by removeBanner; null when no banner is held.
   */
  var banner: BannerView?

  fun detachBanner()

  fun setActive(active: Boolean = true)

  fun setVisible(visible: Boolean = false)

  fun showBanner(
    fragment: Fragment,
    @StringRes
    textRes: Int,
    duration: Longevity = Longevity.LONG
  ): FeedbackHost

  fun showBannerWithButton(
    fragment: Fragment,
    @StringRes
    textRes: Int,
    button: Button2
  ): FeedbackHost

  /**
   * showTextWithAction passes the styled message as text and its action label resource as textRes.
   */
  fun showMessageWithAction(
    fragment: Fragment,
    text: CharSequence,
    @StringRes
    textRes: Int,
    action: (BannerView) -> Unit
  ): FeedbackHost
}
