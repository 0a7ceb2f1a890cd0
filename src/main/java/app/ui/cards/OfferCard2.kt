/*
 * Clickable Material card that shows an offer's icon, description and type. These are filled
 * through setters after construction rather than from a model object. init gives the card no
 * corner radius and no elevation.
 */
package app.ui.cards

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewOfferCardBinding
import app.ui.loadImage
import com.ralrerix.commonui.delegates.viewBinding

class OfferCard2(context: Context): MaterialCardView(context, null) {

    private val binding by viewBinding(ViewOfferCardBinding::class)

    init {
        isClickable = true
        isFocusable = true
        radius = 0F
        cardElevation = 0F
    }

    /**
     * Passes imageUrl and the placeholder drawable from resources to loadImage.
     * ContextCompat.getDrawable may return null.
     */
    fun setIconUrl(imageUrl: String) {
        binding.offerIcon.loadImage(
                imageUrl,
                ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder)
        )
    }

    /**
     * A null description leaves the text view empty.
     */
    fun setOfferDescription(description: CharSequence?) {
        binding.offerDescription.text = description
    }

    fun setOfferType(text: CharSequence?) {
        binding.offerType.text = text
    }

}
