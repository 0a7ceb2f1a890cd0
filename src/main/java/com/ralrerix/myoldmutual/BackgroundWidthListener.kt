/*
 * One-shot layout listener: after the first layout of the observed view, it sets the splash
 * screen's background container to that view's width plus the offset on each side, with
 * wrap-content height.
 */
package com.ralrerix.myoldmutual

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

class BackgroundWidthListener(private val offset: Float, private val activity: SplashActivity): View.OnLayoutChangeListener {


    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {

        view.removeOnLayoutChangeListener(this)

        // The offset is doubled and truncated to whole pixels, e.g. a 1080 px view with a 110.5 px
        // offset gives 1080 + 221 = 1301.
        val parentWidth = view.width + (offset * 2).toInt()
        val backgroundContainer = activity.binding.backgroundContainer
        backgroundContainer.updateLayoutParams {
            width = parentWidth
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
    }
}
