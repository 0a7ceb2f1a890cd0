/*
 * A checkable navigation drawer card that shows a currency's icon and territory name. The init
 * block removes the Material card's own check icon, background and elevation, leaving a ripple and
 * a separate check indicator. It then applies the XML attributes, which pick the currency by enum
 * ordinal, the padding, the text styling and the icon layout. `setChecked` keeps the indicator and
 * the text appearance in step with the checked state, and `setCurrencyCode` switches the icon and
 * label together.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.StateSet
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import app.fragment.ext.applyTextSizeFromAttr
import com.google.android.material.card.MaterialCardView
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewNavdrawerCurrencyItemBinding
import com.ralrerix.commonui.delegates.viewBinding

class NavDrawerCurrencyItem(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    private val binding: ViewNavdrawerCurrencyItemBinding by viewBinding()

    /**
     * Callers outside read this through `getCurrencyCode`; changing it should go through
     * `setCurrencyCode`, because setting the field alone leaves the icon and label unchanged.
     */
    internal var currencyCode: CurrencyCode? = null

    var showCheckedIndicator = true
        set(value) {
            field = value
            // The indicator shows only when the item is both checked and allowed to show it;
            // `isInvisible` keeps its space so the layout does not shift.
            binding.checkIndicator.isInvisible = !(isChecked && field)
        }

    var textColor: Int
        @ColorInt get() = binding.textView.currentTextColor
        set(@ColorInt value) = binding.textView.setTextColor(value)

    /**
     * Both appearance ids start at 0 and are replaced in init by the attribute value or a default
     * style.
     */
    @StyleRes
    var checkedTextAppearance: Int = 0

    @StyleRes
    var uncheckedTextAppearance: Int = 0

    init {
        radius = 0f
        elevation = 0f

        isFocusable = true
        isClickable = true

        // The Material check icon, background and foreground are cleared so that only the custom
        // indicator and the ripple mark the state.
        this.checkedIcon = null
        checkedIconTint = null
        this.setCardBackgroundColor(Color.TRANSPARENT)
        this.foregroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)

        val rippleColorValue = ContextCompat.getColor(context, R.color.card_ripple_25)
        // A ColorStateList uses the first state set that matches, so the ripple shows when pressed
        // or checked, and `WILD_CARD` must come last as the transparent fallback.
        rippleColor = ColorStateList(
            arrayOf(pressedStateSet, checkedStateSet, StateSet.WILD_CARD),
            intArrayOf(rippleColorValue, rippleColorValue, Color.TRANSPARENT)
        )

        minimumHeight = resources.getDimensionPixelOffset(R.dimen.navDrawer_currencyItem_minHeight)

        context.obtainStyledAttributes(attrs, R.styleable.NavDrawerCurrencyItem).let {
            val contentPaddingVertical = it.getDimensionPixelOffset(R.styleable.NavDrawerCurrencyItem_contentPaddingVertical, 0)
            val contentPaddingHorizontal = it.getDimensionPixelOffset(R.styleable.NavDrawerCurrencyItem_contentPaddingHorizontal, 0)
            binding.itemRoot.updatePadding(
                left = contentPaddingHorizontal, top = contentPaddingVertical,
                right = contentPaddingHorizontal, bottom = contentPaddingVertical
            )

            // The attribute is matched against enum ordinals, so index 0 picks the first
            // `CurrencyCode`; a value with no matching ordinal makes `first` throw
            // `NoSuchElementException`.
            val currencyCodeIndex = it.getInt(R.styleable.NavDrawerCurrencyItem_currencyCodeIndex, 0)
            val currencyCode = CurrencyCode.values().first { code -> code.ordinal == currencyCodeIndex }
            setCurrencyCode(currencyCode)

            binding.textView.applyTextSizeFromAttr(it, 0)

            // The text color is only changed when the attribute is present, so the default white
            // is never used on its own.
            if (it.hasValue(R.styleable.NavDrawerCurrencyItem_navDrawerCurrencyItemTextColor)) {
                textColor = it.getColor(R.styleable.NavDrawerCurrencyItem_navDrawerCurrencyItemTextColor, Color.WHITE)
            }

            checkedTextAppearance = it.getResourceId(
                R.styleable.NavDrawerCurrencyItem_checkedTextAppearance,
                R.style.navDrawerCurrencyItemCheckedTextAppearance
            )
            uncheckedTextAppearance = it.getResourceId(
                R.styleable.NavDrawerCurrencyItem_uncheckedTextAppearance,
                R.style.navDrawerCurrencyItemUncheckedTextAppearance
            )

            // Checkable is set before checked, and setting checked runs the override below, which
            // applies the matching text appearance at construction.
            isCheckable = it.getBoolean(R.styleable.NavDrawerCurrencyItem_navDrawerCurrencyItemIsCheckable, true)
            isChecked = it.getBoolean(R.styleable.NavDrawerCurrencyItem_navDrawerCurrencyItemIsChecked, false)

            val iconWidth = it.getDimensionPixelSize(
                R.styleable.NavDrawerCurrencyItem_navDrawerCurrencyItemIconWidth, resources.getDimensionPixelSize(R.dimen.navDrawer_currencyItem_iconWidth)
            )
            val iconPaddingLeft = it.getDimensionPixelOffset(
                R.styleable.NavDrawerCurrencyItem_iconPaddingLeft, resources.getDimensionPixelOffset(R.dimen.margin_small)
            )
            val iconPaddingRight = it.getDimensionPixelOffset(
                R.styleable.NavDrawerCurrencyItem_iconPaddingRight, resources.getDimensionPixelOffset(R.dimen.margin_medium)
            )
            // The icon keeps zero vertical margins; only its left and right margins come from the
            // attributes or from the dimension defaults.
            setIconWidth(iconWidth)
            (binding.imageView.layoutParams as MarginLayoutParams).apply {
                setMargins(iconPaddingLeft, 0, iconPaddingRight, 0)
                binding.imageView.layoutParams = this
            }

            it.recycle()
        }
    }

    fun setContentPadding(@Dimension vertical: Int, @Dimension horizontal: Int) {
        binding.itemRoot.updatePadding(
            left = horizontal,
            top = vertical,
            right = horizontal,
            bottom = vertical
        )
    }

    /**
     * Turning checking off hides the indicator at once, even if the item was checked.
     */
    override fun setCheckable(value: Boolean) {
        super.setCheckable(value)
        if (!value) {
            binding.checkIndicator.isInvisible = true
        }
    }

    override fun setChecked(value: Boolean) {
        super.setChecked(value)
        binding.checkIndicator.isInvisible = !value || !showCheckedIndicator

        // A value of -1 in either appearance skips the text appearance change but still updates
        // the indicator above.
        if (checkedTextAppearance == -1 || uncheckedTextAppearance == -1) {
            return
        }

        val resId = if (value) checkedTextAppearance else uncheckedTextAppearance
        TextViewCompat.setTextAppearance(binding.textView, resId)
    }

    fun getCurrencyCode(): CurrencyCode? = currencyCode

    fun setCurrencyCode(code: CurrencyCode) {
        currencyCode = code

        // Only ZAR, NAD and BWP have their own icon, and every other code gets the placeholder;
        // `requireNotNull` throws `IllegalArgumentException` if the drawable cannot be loaded.
        binding.imageView.setImageDrawable(
            requireNotNull(
                ContextCompat.getDrawable(
                    context,
                    when (code) {
                        CurrencyCode.ZAR -> R.drawable.ic_currency_zar
                        CurrencyCode.NAD -> R.drawable.ic_currency_nad
                        CurrencyCode.BWP -> R.drawable.ic_currency_bwp
                        else -> R.drawable.ic_currency_placeholder
                    }
                )
            )
        )
        binding.textView.text = context.getString(code.territoryRes)
    }

    /**
     * Only the width is changed; the height and margins from the layout are kept.
     */
    fun setIconWidth(@Dimension widthPx: Int) {
        with(binding.imageView.layoutParams) {
            width = widthPx
            binding.imageView.layoutParams = this
        }
    }

    companion object {
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
        private val pressedStateSet = intArrayOf(android.R.attr.state_pressed)
    }
}
