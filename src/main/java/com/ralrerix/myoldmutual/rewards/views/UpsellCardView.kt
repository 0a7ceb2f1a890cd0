/*
 * A card built in code: a vertical LinearLayout that holds an image above a title. bind fills it
 * with an image URL, a title and a tap action.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.loadImage
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R

/**
 * An upsell card: the product's image above its name. Tapping the card runs the given action.
 */
class UpsellCardView(context: Context) : MaterialCardView(context, null) {

    /**
     * adjustViewBounds lets the image keep its aspect ratio when it is sized.
     */
    private val image = ImageView(context).apply { adjustViewBounds = true }

    private val title = TextView(context)

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(image)
            addView(title)
        })
    }

    /**
     * Each call replaces the image, the title and the click listener, so a reused card shows only
     * the latest data. The placeholder drawable is handed to loadImage.
     */
    fun bind(imageUrl: String, title: CharSequence, onClick: () -> Unit) {
        image.loadImage(imageUrl, ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder))
        this.title.text = title
        setOnClickListener { onClick() }
    }
}
