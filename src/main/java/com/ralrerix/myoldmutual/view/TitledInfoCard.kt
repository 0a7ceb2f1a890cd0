/*
 * Builds a clickable, square-cornered, elevated card that shows a title, a description and an
 * optional thumbnail from LandingCardContent. The content constructor inflates one of two layouts
 * chosen by CardStyle and then binds the data, so the views looked up by id exist before binding.
 * The context-only constructor leaves the card empty until inflateLayout and then bindData are
 * called. Text passes through the bindTextView delegates, whose callback hides any text view left
 * blank.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.textbinding.bindTextView
import app.ui.loadImage
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import formatting.toDisplayText
import landing.LandingCardContent

@Suppress("ViewConstructor")
class TitledInfoCard(context: Context) : MaterialCardView(context, null) {

    /**
     * Both text properties share onTextChanged, so setting either one to null or blank text hides
     * its view instead of leaving an empty gap.
     */
    var title: CharSequence? by bindTextView(R.id.cardTitle, ::onTextChanged)
    var description: CharSequence? by bindTextView(R.id.cardDescription, ::onTextChanged)

    init {
        isClickable = true
        isFocusable = true
        radius = 0f
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
    }

    constructor(
        context: Context,
        cardViewData: LandingCardContent,
        config: CardStyle = CardStyle.MIDDLE_SPLIT,
        onClick: (() -> Unit)? = null
    ) : this(context) {
        inflateLayout(config)
        bindData(cardViewData, onClick)
    }

    // Hides the text view while it has no text to show.
    private fun onTextChanged(tv: TextView, previous: CharSequence?, text: CharSequence?) {
        tv.isVisible = !text.isNullOrBlank()
    }

    fun inflateLayout(style: CardStyle) {
        val layoutId = when (style) {
            CardStyle.MIDDLE_SPLIT -> R.layout.view_card_small_middlesplit
            CardStyle.LANDSCAPE_IMAGE -> R.layout.view_card_small_landscape
        }
        FrameLayout.inflate(context, layoutId, this)
    }

    enum class CardStyle {
        MIDDLE_SPLIT,
        LANDSCAPE_IMAGE
    }

    fun bindData(cardViewData: LandingCardContent?, onClick: (() -> Unit)?) {
        if (cardViewData == null) {
            title = toDisplayText(null)
            description = toDisplayText(null)
        } else if (cardViewData.description().isNullOrBlank()) {
            setText(cardViewData.title())
        } else {
            title = toDisplayText(cardViewData.title())
            description = toDisplayText(cardViewData.description())
        }

        val placeholderDrawable =
            ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder)
        // The safe call skips layouts that have no thumbnail view; with a null card the URL passed
        // is null.
        findViewById<ImageView>(R.id.thumbnail)?.apply {
            loadImage(cardViewData?.imageUrl(), placeholderDrawable)
        }
        if (onClick != null) {
            setOnClickListener { onClick() }
        } else {
            setOnClickListener(null)
        }
    }

    fun setText(text: String?) {
        description = toDisplayText(text)
    }
}
