/*
 * Inflates its earmark layout into itself and applies the earmark background drawable, so placing
 * it in a layout needs no further setup.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewEarmarkBinding

class Earmark(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        ViewEarmarkBinding.inflate(LayoutInflater.from(context), this)
        background = ContextCompat.getDrawable(context, R.drawable.bg_earmark)
    }
}
