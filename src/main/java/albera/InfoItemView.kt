/*
 * Shows a product info item as a vertical stack: an optional image, then a title, a hint and a
 * description. Callers create the view and then call setFromInfoItem, which loads or hides the
 * image and writes formatted text into the three bindTextView properties. Each assignment runs
 * onTextChanged, which collapses any row whose text is null or blank.
 */
package albera

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.nullIfBlank
import app.extensions.resolveText
import app.extensions.stripHtml
import com.ralrerix.commonui.delegates.viewBinding
import app.extensions.formatText
import app.textbinding.bindTextView
import app.ui.loadImage
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewAlberaInfoItemBinding
import com.ralrerix.myoldmutual.albera.model.ProductInfoItem

class InfoItemView(context: Context) : LinearLayout(context, null) {
    private val binding by viewBinding<ViewAlberaInfoItemBinding>()

    var title: CharSequence? by bindTextView(R.id.itemTitle, ::onTextChanged)

    var hint: CharSequence? by bindTextView(R.id.itemHint, ::onTextChanged)

    var description: CharSequence? by bindTextView(R.id.itemDescription, ::onTextChanged)

    init {
        orientation = VERTICAL
    }

    // Hides the text view while its text is blank.
    fun onTextChanged(textView: TextView, oldText: CharSequence?, newText: CharSequence?) {
        textView.visibility = if (newText.isNullOrBlank()) GONE else VISIBLE
    }

    /**
     * A null or blank imageUrl hides itemImage; otherwise the image loads with
     * img_thumbnail_placeholder. Nothing here makes the image visible again once it is hidden.
     */
    fun setFromInfoItem(infoItem: ProductInfoItem) {
        val placeholder = ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder)
        if (infoItem.imageUrl.isNullOrBlank()) {
            binding.itemImage.visibility = GONE
        } else {
            binding.itemImage.loadImage(infoItem.imageUrl, placeholder)
        }
        this.title = infoItem.title.resolveText().nullIfBlank()?.formatText(context)?.trim()
        this.hint = infoItem.hint.resolveText().nullIfBlank()?.formatText(context)
        // Unlike title and hint, description skips resolveText and has its HTML stripped before
        // formatting.
        this.description = infoItem.description.nullIfBlank().stripHtml()?.formatText(context)?.trim()
    }
}
