/*
 * Loader that covers the window with an animated overlay and blocks touches while shown. The
 * animation starts only when the overlay becomes visible and is rewound and cancelled only when it
 * hides. The not-touchable flag is set or cleared on every call.
 */
package app.ui2

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import loading.LoaderHolder
import com.airbnb.lottie.LottieAnimationView

internal class OverlayVisibilityListener(
    private val window: Window,
    private val overlay: ViewGroup,
    private val animationView: LottieAnimationView
) : LoaderHolder.Loader {

    override fun show() {
        if (overlay.visibility != VISIBLE) {
            animationView.playAnimation()
            overlay.visibility = VISIBLE

        }

        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hide() {
        if (overlay.visibility == VISIBLE) {
            overlay.visibility = GONE
            animationView.progress = 0F
            animationView.cancelAnimation()
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
