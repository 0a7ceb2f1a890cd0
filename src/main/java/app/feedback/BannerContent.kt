package app.feedback

import android.content.Context
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.interop.getTextMarkup
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R

/** The look of an error banner: [textRes] (-1 = no text, set later) and its [buttons]. */
fun bannerContent(context: Context, @StringRes textRes: Int, vararg buttons: BannerView.Button): BannerView.Params =
  BannerView.Params(
    context, R.color.white, R.color.onyx, R.drawable.ic_banner_error,
    if (textRes != -1) context.getTextMarkup(textRes) else null, false, *buttons
  )

/** Attaches an error banner under the nav host that shows [textRes] with [button] until dismissed. */
fun attachWithButton(factory: BannerView.Companion, layout: ConstraintLayout, @StringRes textRes: Int, button: BannerView.Button): BannerView =
  factory.attachTo(layout, R.id.navHost).apply {
    show(BannerView.Wrapper(bannerContent(layout.context, textRes, button), BannerView.BannerType.ERROR, BannerView.Longevity.INDEFINITE, null))
  }

fun BannerView.setMessageText(text: CharSequence?) {
  messageText = text
}
