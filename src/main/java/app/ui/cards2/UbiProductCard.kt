/*
 * A Material card for a Ubi product, with a heading, content text, an image and a primary button.
 * The heading and content are bound to text views by id through delegates, and each label setter
 * passes its string through formatText before showing it.
 */
package app.ui.cards2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.textbinding.bindTextView
import app.ui.loadImage
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.databinding.ViewUbiProductCardBinding
import app.extensions.formatText

class UbiProductCard(context: Context) : MaterialCardView(context, null) {
    private val bindingDelegate = viewBinding(ViewUbiProductCardBinding::class)

    private val binding: ViewUbiProductCardBinding by bindingDelegate

    private val cardHeadingDelegate = bindTextView(R.id.cardHeading)
    private val cardContentDelegate = bindTextView(R.id.cardContent)

    init {
        // A zero radius gives square corners, and the elevation comes from a dimension resource.
        radius = 0f
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
    }


    var cardHeading: CharSequence? by cardHeadingDelegate
    var cardContent: CharSequence? by cardContentDelegate

    fun setButtonCaption(label: String) {
        // When formatText gives null, the button keeps its previous caption.
        label.formatText(context)?.let {
            binding.primaryButton.setText(it)
        }
    }

    /**
     * Passing null removes the current listener.
     */
    fun setCardButtonClickListener(onClickListener: View.OnClickListener?) {
        binding.primaryButton.setOnClickListener(onClickListener)
    }

    fun setImageUrl(imageUrl: String) {
        // The placeholder drawable is passed with the URL to loadImage.
        val placeholder = ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder)
        loadImage(binding.icon, imageUrl, placeholder)
    }

    fun setLabelContent(label: String) {
        // Unlike the button caption, the formatted text is assigned even when it is null.
        cardContent = label.formatText(context)
    }

    fun setLabelHeading(label: String) {
        cardHeading = label.formatText(context)
    }
}
