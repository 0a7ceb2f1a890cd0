/*
 * Builds one image card for a carousel from a ProductInfoItem that may be null. On creation it
 * pads itself by margin_x_small on every side, sets the title and description, and loads imageUrl
 * into carouselImage. Each text assignment goes through onTextChanged, which collapses the text
 * view when the text is blank.
 */
package albera

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.nullIfBlank
import app.extensions.resolveText
import com.ralrerix.commonui.delegates.viewBinding
import app.extensions.formatText
import app.textbinding.bindTextView
import app.ui.loadImage
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewAlberaImageCarouselItemBinding
import com.ralrerix.myoldmutual.albera.model.ProductInfoItem

class ImageCarouselItemView(
    context: Context,
    item: ProductInfoItem?,
) : ConstraintLayout(context, null) {
    private val binding by viewBinding<ViewAlberaImageCarouselItemBinding>()
    var title by bindTextView(R.id.itemTitle, ::onTextChanged)
    var description by bindTextView(R.id.itemDescription, ::onTextChanged)

    init {
        val margin = resources.getDimensionPixelSize(R.dimen.margin_x_small)
        setPadding(margin, margin, margin, margin)
        // A null item, or blank text, resolves to null here, so that row is hidden rather than
        // left empty.
        title = item?.title.resolveText().nullIfBlank()?.formatText(context)
        description = item?.description.resolveText().nullIfBlank()?.formatText(context)
        loadImage(binding.carouselImage, item?.imageUrl)
    }

    // Hides the text view while its text is blank.
    fun onTextChanged(textView: TextView, oldText: CharSequence?, newText: CharSequence?) {
        textView.visibility = if (newText.isNullOrBlank()) GONE else VISIBLE
    }
}
