/*
 * A clickable card that inflates a link-account layout into itself and exposes only its title
 * text.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewButtonLinkAccountCardBinding
import app.textbinding.viewText

class AddAccountCard(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    private var title by viewText(R.id.buttonTitle)

    init {
        isClickable = true
        isFocusable = true

        // The binding attaches the layout to this card, so the title delegate can resolve
        // buttonTitle afterwards.
        ViewButtonLinkAccountCardBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setText(text: CharSequence) {
        title = text
    }
}
