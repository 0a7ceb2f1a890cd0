/*
 * Flat, clickable card listing a purchasable item with a name, description, points value and
 * tinted arrow. Init reads the PurchaseItemView styled attributes for the texts, text sizes, name
 * line limit and tint, and bindItem later overwrites the three texts from data. The points text
 * passes through a formatting transform before it reaches its view.
 */
package instore.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.view.isVisible
import app.fragment.ext.applyTextSizeFromAttr
import app.fragment.ext.getColorOrNull
import app.interop.getFormattedTextMarkup
import app.textbinding.bindTextView
import app.ui.applyTint
import com.ralrerix.myoldmutual.R.styleable as StyleableAttrs
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewPurchaseItemBinding
import java.math.BigDecimal

class PurchaseItemView(context: Context) : MaterialCardView(context) {

    private val binding by viewBinding(ViewPurchaseItemBinding::class)

    var itemName by bindTextView(R.id.name)
    var itemDescription by bindTextView(R.id.description)

    var pointsValue by bindTextView(
        this, R.id.pointsValue,
        transform = { newStringOrDimensionId ->
            newStringOrDimensionId?.let {
                // A non-null value is formatted into the rewardsPoints_arrow string; null is
                // passed on as null without formatting.
                this@PurchaseItemView.context.getFormattedTextMarkup(R.string.rewardsPoints_arrow, newStringOrDimensionId)
            }
        },
        onChanged = { _, newValue ->
            // the points value is only shown when there is something to show
            isVisible = !newValue.isNullOrBlank()
        }
    )

    fun bindItem(
        itemName: CharSequence,
        itemDescription: CharSequence,
        points: BigDecimal?
    ) {
        this.itemName = itemName
        this.itemDescription = itemDescription
        // BigDecimal.toString keeps the scale, so 150.00 arrives as "150.00", while a null amount
        // gives a null value.
        pointsValue = points?.toString()
    }

    var iconTint: Int?
        get() = binding.arrow.imageTintList?.defaultColor
        set(value) {
            binding.arrow.applyTint(value?.let(ColorStateList::valueOf))
        }

    var nameTextSize: Float
        get() = binding.name.textSize
        set(value) {
            binding.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    var descriptionTextSize: Float
        get() = binding.description.textSize
        set(value) {
            binding.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    init {
        cardElevation = 0f
        isClickable = true
        isFocusable = true

        context.obtainStyledAttributes(null, StyleableAttrs.PurchaseItemView).apply {
            itemName = getString(1)
            itemDescription = getString(3)
            pointsValue = getString(6)

            binding.name.applyTextSizeFromAttr(this, 0)
            binding.description.applyTextSizeFromAttr(this, 4)

            // Falls back to a single line when the attribute is unset.
            binding.name.maxLines = getInt(2, 1)

            iconTint = getColorOrNull(5)
        }.recycle()
    }
}
