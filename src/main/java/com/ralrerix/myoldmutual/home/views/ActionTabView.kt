/*
 * Builds a flat, square-cornered, clickable card that shows one line of text. It inflates its own
 * layout into itself and takes its first text from the ActionTabView styleable attribute. Reads
 * and writes of text go through a delegate bound to the inflated R.id.textView.
 */
package com.ralrerix.myoldmutual.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.textbinding.bindTextView
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewActionTabBinding

class ActionTabView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    private val textProperty = bindTextView(R.id.textView)

    var text by textProperty

    init {
        ViewActionTabBinding.inflate(LayoutInflater.from(context), this, true)
        radius = 0f
        cardElevation = 0f
        isClickable = true
        isFocusable = true
        val defaultSpace: Int = resources.getDimensionPixelSize(R.dimen.margin_medium)
        val wideSpace: Int = resources.getDimensionPixelSize(R.dimen.margin_x_large)
        setContentPadding(wideSpace, defaultSpace, wideSpace, defaultSpace)

        context.obtainStyledAttributes(attrs, R.styleable.ActionTabView).apply {
            // Runs after inflation, so the text view is already in place; getString gives null
            // when the attribute is unset, and recycle must follow obtainStyledAttributes.
            text = getString(0)
            recycle()
        }
    }
}
