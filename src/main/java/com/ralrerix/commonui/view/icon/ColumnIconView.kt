/*
 * A vertical column with an icon above a title and a description. Callers use bind, which first
 * sizes the icon and text for the chosen IconSize, then loads the image and sets both texts. The
 * texts pass through normalize, resolveText and toStyledText before they are assigned. title and
 * description are delegated to bindTextView with onTextChanged as the change callback, so a blank
 * result hides its view.
 */
package com.ralrerix.commonui.view.icon

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.extensions.normalize
import app.extensions.resolveText
import com.ralrerix.commonui.delegates.viewBinding
import markup.toStyledText
import app.textbinding.bindTextView
import app.ui.loadImage
import app.ui.setPaddingDimens
import com.ralrerix.commonui.databinding.ViewColumnIconBinding
import com.ralrerix.myoldmutual.R

class ColumnIconView : LinearLayout {
    private val binding: ViewColumnIconBinding by viewBinding()

    var title by bindTextView(R.id.title, onChanged = this::onTextChanged)
    var description by bindTextView(R.id.description, onChanged = this::onTextChanged)

    constructor(context: Context) : super(context, null) {
        init()
    }

    // Hides the text view while it has no visible text
    private fun onTextChanged(view: TextView, oldText: CharSequence?, text: CharSequence?) {
        // Whitespace-only text also counts as blank, and the view shows again as soon as non-blank
        // text is set.
        view.isVisible = !text.isNullOrBlank()
    }

    private fun init() {
        orientation = VERTICAL
    }

    /**
     * Calling run<Unit> makes the function return Unit, even though the when expression yields a
     * pair.
     */
    private fun setUpDimensions(iconSize: IconSize) = run<Unit> {
        val (iconDimen, textSize) = when (iconSize) {
            IconSize.LARGE -> {
                // Only LARGE sets side padding; SMALL leaves the padding as it is, so a view first
                // bound LARGE keeps the medium margins.
                setPaddingDimens(
                    left = R.dimen.margin_medium,
                    right = R.dimen.margin_medium
                )
                R.dimen.columnIconView_icon_large to R.dimen.text_large
            }
            IconSize.SMALL ->
                R.dimen.columnIconView_icon_small to R.dimen.text_medium
        }

        // Only the icon's height is changed; its width is left to the layout.
        binding.icon.updateLayoutParams {
            height = resources.getDimensionPixelSize(iconDimen)
        }

        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        val textSizePx = resources.getDimension(textSize)
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        binding.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
    }

    fun bind(
        imageUrl: String,
        iconSize: IconSize,
        titleText: String?,
        descriptionText: String?
    ) {
        // Sizing runs before the content is set, so it is redone on every bind.
        setUpDimensions(iconSize)

        binding.icon.loadImage(imageUrl)
        // When resolveText yields null, the safe call leaves title null and onTextChanged hides
        // the view.
        title = titleText.normalize()
            .resolveText()
            ?.toStyledText(context)

        description = descriptionText.normalize()
            .resolveText()
            ?.toStyledText(context)
    }

    enum class IconSize {
        LARGE, SMALL
    }
}
