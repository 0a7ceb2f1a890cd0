/*
 * Builds, shows and removes the error banner of a FeedbackHost. Each show function resolves the
 * fragment's root layout and text, then showErrorBanner or showErrorMessage attaches a new
 * BannerView to that layout, passing R.id.navHost, and stores it in the host's banner.
 * removeBanner and dismissBanner undo this. These functions do not detach an earlier banner
 * themselves; the interface's show methods do that first.
 */
package app.feedback

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.BannerView.BannerType
import com.ralrerix.commonui.view.BannerView.Button as Button2
import com.ralrerix.commonui.view.BannerView.Longevity
import com.ralrerix.commonui.view.BannerView.Wrapper
import com.ralrerix.myoldmutual.R
import app.fragment.ext.getStyledText
import app.fragment.ext.viewRoot
import app.fragment.ext.getRootLayout
import app.interop.getTextMarkup

/**
 * With no banner, or a parent that is not a ViewGroup, only the reference is cleared.
 */
fun FeedbackHost.removeBanner() {
  val parent = banner?.parent
  (parent as? ViewGroup)?.removeView(banner)
  banner = null
}

fun FeedbackHost.dismissBanner(
  detach: Boolean = true
) {
  // Deactivating always happens; detaching is optional, so a caller can hide the banner and keep
  // it for reuse.
  banner?.deactivate {}
  if (detach) {
    detachBanner()
  }
}

fun FeedbackHost.showErrorBanner(
  layout: ConstraintLayout,
  @StringRes
  textRes: Int,
  duration: Longevity,
  button: Button2?
) {
  // The duration is used only without a button; it is not passed to attachWithButton.
  banner = if (button == null) {
    BannerView.attachTo(layout, R.id.navHost).apply {
      show(Wrapper(bannerContent(layout.context, textRes), BannerType.ERROR, duration, null))
    }
  } else {
    attachWithButton(BannerView, layout, textRes, button)
  }
}

fun FeedbackHost.showErrorMessage(
  layout: ConstraintLayout,
  text: CharSequence,
  duration: Longevity,
  button: Button2?
) {
  banner =
    if (button == null) {
      BannerView.attachTo(layout, R.id.navHost).apply {
        // No string resource is passed here; setMessageText then fills in the raw text after show.
        show(Wrapper(bannerContent(layout.context, -1), BannerType.ERROR, duration, null))
        setMessageText(text)
      }
    } else {
      // A banner with a button stays until it is dismissed.
      BannerView.attachTo(layout, R.id.navHost).apply {
        show(
          Wrapper(
            bannerContent(layout.context, -1, button),
            BannerType.ERROR,
            Longevity.INDEFINITE,
            null
          )
        )
        setMessageText(text)
      }
    }
}

/**
 * The styled text becomes the message, and textActionRes labels the button through
 * showMessageWithAction, which detaches first.
 */
fun FeedbackHost.showTextWithAction(
  fragment: Fragment,
  @StringRes
  textRes: Int,
  @StringRes
  textActionRes: Int,
  action: (BannerView) -> Unit
): FeedbackHost {
  val text = fragment.getStyledText(textRes)
  return showMessageWithAction(fragment, text, textActionRes, action)
}

/**
 * With the default null button this shows a plain error that stays until dismissed.
 */
fun FeedbackHost.showErrorWithButton(
  fragment: Fragment,
  @StringRes
  textRes: Int,
  button: Button2? = null
): FeedbackHost {
  showErrorBanner(fragment.getRootLayout(), textRes, Longevity.INDEFINITE, button)
  return this
}

/** An error banner that stays until dismissed, so the user can retry the action. */
fun FeedbackHost.showErrorWithRetry(
  fragment: Fragment,
  @StringRes
  textRes: Int
): FeedbackHost = showErrorWithButton(fragment, textRes)

/**
 * Builds a buttonless banner that lasts for the given duration.
 */
fun FeedbackHost.showErrorWithDuration(
  fragment: Fragment,
  @StringRes
  textRes: Int,
  duration: Longevity
): FeedbackHost {
  showErrorBanner(fragment.getRootLayout(), textRes, duration, null)
  return this
}

fun FeedbackHost.showRetryBanner(
  fragment: Fragment,
  @StringRes
  textRes: Int,
  action: (BannerView) -> Unit
): FeedbackHost {
  // The label always comes from R.string.button_retry; showBannerWithButton detaches any old
  // banner first.
  val buttonText = fragment.viewRoot.context.getTextMarkup(R.string.button_retry)
  return showBannerWithButton(fragment, textRes, Button2(null, buttonText, action))
}

fun FeedbackHost.showTextWithRetry(
  fragment: Fragment,
  textRes: CharSequence,
  @StringRes
  buttonTextRes: Int,
  action: (BannerView) -> Unit
): FeedbackHost {
  val layout = fragment.getRootLayout()
  // requireContext throws if the fragment is not attached.
  val context = fragment.requireContext()
  showErrorMessage(
    layout,
    textRes,
    Longevity.INDEFINITE,
    Button2(
      null,
      // -1 means the button has no text.
      if (buttonTextRes != -1) {
        context.getTextMarkup(buttonTextRes)
      } else {
        null
      },
      action
    )
  )
  return this
}

/**
 * Shows the text as given, with no button, for the caller's duration.
 */
fun FeedbackHost.showErrorText(
  fragment: Fragment,
  rawText: CharSequence,
  duration: Longevity
): FeedbackHost {
  showErrorMessage(fragment.getRootLayout(), rawText, duration, null)
  return this
}

/**
 * Uses the LONG default duration.
 */
fun FeedbackHost.showServiceUnavailable(fragment: Fragment): FeedbackHost =
  showBanner(fragment, R.string.bannerError_serviceUnavailable)

/** Shows the banner built last; it detaches itself once dismissed. */
fun FeedbackHost.showBanner() = setDetachCallback(true)

fun FeedbackHost.setDetachCallback(enabled: Boolean) {
  if (enabled) {
    // Passes detachBanner as the activation callback, so the banner removes itself from its parent
    // and from the host.
    banner?.activate { detachBanner() }
  } else {
    banner?.activate {}
  }
}
