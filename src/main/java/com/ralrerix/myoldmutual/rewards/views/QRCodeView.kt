package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Shows a voucher code for scanning at the till: the code's readable form and a caption under it.
 * No QR encoder is on the class path, so the code is shown as text only.
 */
class QRCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The code last set, as scanned. */
    var data: String? = null
        private set

    private val labelView = TextView(context).apply { gravity = Gravity.CENTER }
    private val captionView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(labelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(captionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [data] with its readable [label] and an optional [caption]. */
    fun setCode(data: String, label: CharSequence?, caption: CharSequence? = null) {
        this.data = data
        labelView.text = label
        captionView.text = caption
        captionView.isVisible = !caption.isNullOrEmpty()
    }
}
