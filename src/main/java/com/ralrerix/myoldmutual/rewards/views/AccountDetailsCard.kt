/*
 * A flat card showing an icon, a title, an optional description and an optional action label, set
 * from XML attributes in the constructor or from code later. Text properties use delegates that
 * write into the bound layout's text views. The description and action delegates also react to
 * each new value: a new description restyles the title and shows or hides the description view,
 * and a new action shows or hides the action view. configureAction ties the action label to the
 * card's click listener.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ImageViewCompat
import app.fragment.ext.getColorOrNull
import app.textbinding.bindTextView
import app.textbinding.bindTextViewOnChange
import app.ui.loadImage
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewRewardsAccountDetailsBinding
import com.ralrerix.commonui.delegates.viewBinding

class AccountDetailsCard(
    context: Context,
    attributeSet: AttributeSet?
) : MaterialCardView(context, attributeSet) {

    private val bindingDelegate = viewBinding(ViewRewardsAccountDetailsBinding::class)
    private val binding by bindingDelegate

    private val titleDelegate = bindTextView(R.id.itemTitle)
    var title by titleDelegate

    /**
     * On each new description, styleText receives this description TextView and picks the title
     * font and size from whether the new text is blank.
     */
    private val descriptionDelegate = bindTextViewOnChange(R.id.itemDescription) { _, s1 ->
        styleText(this@AccountDetailsCard, this, title, s1)
    }
    var description by descriptionDelegate

    /**
     * A blank or null action hides the action view.
     */
    private val actionDelegate = bindTextViewOnChange(R.id.itemAction) { _, s1 ->
        this.isVisible = !s1.isNullOrBlank()
    }
    var action by actionDelegate

    var icon: Drawable?
        get() = binding.itemIcon.drawable
        set(value) = binding.itemIcon.setImageDrawable(value)

    /**
     * Reads back only the default colour of the tint list, so null means no tint; setting null
     * clears the tint.
     */
    var iconTint: Int?
        get() = binding.itemIcon.imageTintList?.defaultColor
        set(value) = ImageViewCompat.setImageTintList(
            binding.itemIcon,
            value?.let { ColorStateList.valueOf(it) }
        )

    /**
     * The getter returns the laid-out width, which is 0 before the first layout and does not show
     * a newly set value until layout runs again; the setter only changes layout params.
     */
    var iconWidth: Int
        get() = binding.itemIcon.width
        set(value) {
            binding.itemIcon.updateLayoutParams {
                width = value
            }
        }

    fun setIconUrl(url: String?) {
        binding.itemIcon.loadImage(url)
    }

    /**
     * Reads a colour only when the background is a ColorDrawable; null is written as 0, a fully
     * transparent colour.
     */
    var iconBackgroundColor: Int?
        get() = (binding.itemIconBackground.background as? ColorDrawable)?.color
        set(value) = binding.itemIconBackground.setBackgroundColor(value ?: 0)

    var iconBackgroundWidth: Int
        get() = binding.itemIconBackground.width
        set(value) {
            binding.itemIconBackground.updateLayoutParams {
                width = value
            }
        }

    /**
     * Zero elevation and radius plus a transparent background make the card draw flat, with only
     * the ripple marking touches.
     */
    init {
        cardElevation = 0f
        radius = 0f

        setCardBackgroundColor(Color.TRANSPARENT)
        setRippleColorResource(R.color.card_ripple_50)

        // Indices into the R.styleable.AccountDetailsCard attribute array
        context.obtainStyledAttributes(attributeSet, R.styleable.AccountDetailsCard).let { attributes ->
            title = attributes.getString(R.styleable.AccountDetailsCard_accountDetailsCardTitle)
            description = attributes.getString(R.styleable.AccountDetailsCard_description)
            action = attributes.getString(R.styleable.AccountDetailsCard_accountDetailsCardAction)
            icon = attributes.getDrawable(R.styleable.AccountDetailsCard_accountDetailsCardIcon)
            iconTint = attributes.getColorOrNull(R.styleable.AccountDetailsCard_accountDetailsCardIconTint)
            iconBackgroundColor = attributes.getColorOrNull(R.styleable.AccountDetailsCard_iconBackgroundColor)

            // Width is set only when the attribute exists, so the layout file's own width is kept
            // instead of being replaced by the 0 fallback.
            if (attributes.hasValue(R.styleable.AccountDetailsCard_iconWidth)) {
                iconWidth = attributes.getDimensionPixelSize(R.styleable.AccountDetailsCard_iconWidth, 0)
            }

            if (attributes.hasValue(R.styleable.AccountDetailsCard_iconBackgroundWidth)) {
                iconBackgroundWidth =
                    attributes.getDimensionPixelSize(R.styleable.AccountDetailsCard_iconBackgroundWidth, 0)
            }

            // Recycled only after every read, since the TypedArray may not be used once returned.
            attributes.recycle()
        }
    }

    /**
     * Takes a colour resource id and resolves it for this card's context, whereas
     * iconBackgroundColor takes an already resolved colour int.
     */
    fun setIconBackgroundColor(colorResId: Int) {
        iconBackgroundColor = ContextCompat.getColor(context, colorResId)
    }

    fun configureAction(
        @StringRes actionResId: Int = R.string.button_change,
        listener: View.OnClickListener?
    ) {
        // Passing View.NO_ID sets the action to null, which hides the action view.
        action = actionResId.takeIf { it != View.NO_ID }?.let { context.getString(it) }
        // setOnClickListener alone makes the card clickable; the two lines below also turn
        // clicking and focus off again when the listener is null.
        setOnClickListener(listener)
        isFocusable = listener != null
        isClickable = listener != null
    }

    companion object {
        fun styleText(
            card: AccountDetailsCard,
            view: TextView,
            title: CharSequence?,
            description: CharSequence?
        ) {
            // Example: a description of "  " counts as blank, so the description view is hidden
            // and the title uses montserrat_medium at text_large; any visible text gives
            // montserrat_semi_bold at text_medium.
            val hasDescription = !description.isNullOrBlank()

            val typefaceRes = when (hasDescription) {
                true -> R.font.montserrat_semi_bold
                else -> R.font.montserrat_medium
            }

            val textSizeRes = when (hasDescription) {
                true -> R.dimen.text_medium
                else -> R.dimen.text_large
            }

            ResourcesCompat.getFont(card.context, R.font.montserrat_regular)

            view.isVisible = hasDescription

            card.binding.itemTitle.typeface = ResourcesCompat.getFont(card.context, typefaceRes)
            card.binding.itemTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                card.resources.getDimension(textSizeRes)
            )
        }
    }
}
