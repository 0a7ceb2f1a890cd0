package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.textbinding.bindTextView
import app.textbinding.bindTextViewWithCallback
import app.ui.ViewUtils
import app.ui.loadImage
import com.ralrerix.commonui.delegates.inflateBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.databinding.ViewRadioSelectableItemBinding
import com.ralrerix.myoldmutual.R

/**
 * A card with an icon, value, description, error text and a radio button. It is built in code, so
 * styled values come only from the theme.
 */
class RadioSelectableItemView(context: Context) : MaterialCardView(context, null) {

    private val binding: ViewRadioSelectableItemBinding by inflateBinding(ViewRadioSelectableItemBinding::class)

    /**
     * The color tint to apply to the radio button.
     */
    var radioTint: ColorStateList?
        get() = binding.radio.buttonTintList
        set(value) {
            binding.radio.buttonTintList = value
        }

    /**
     * The RadioSelectableItemView is considered to have an error when
     * [hasError] is set to true.
     *
     * When [hasError] is set to true, the card view is unchecked.
     */
    var hasError: Boolean = false
        set(value) {
            // Setting the error requests unchecking, but setChecked ignores this while the view is
            // not checkable or the radio is disabled.
            field = value
            if (value) isChecked = false
            // Rebuilds the drawable state so onCreateDrawableState can add or drop state_error.
            refreshDrawableState()
        }

    /**
     * The RadioSelectableItemView is considered to have an error when
     * [showError] is set to true.
     */
    var showError: Boolean = false
        set(value) {
            field = value
            // showError drives hasError in both directions, so clearing showError also clears the
            // error state.
            hasError = value
            // Re-applies the stored colour to the error text.
            binding.errorTextView.setTextColor(errorColor)
        }

    /**
     * The value text.
     */
    var value: CharSequence? by bindTextView(R.id.valueTextView)

    /**
     * The text color used for the value text.
     */
    var valueTextColor: Int
        get() = binding.valueTextView.textColors.defaultColor
        set(color) = binding.valueTextView.setTextColor(color)

    /**
     * The font size for the value text.
     */
    var valueTextSize: Float
        get() = binding.valueTextView.textSize
        set(px) = binding.valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)

    /**
     * The typeface for the value text.
     */
    var valueTextTypeface: Typeface?
        get() = binding.valueTextView.typeface
        set(typeface) {
            binding.valueTextView.typeface = typeface
        }

    /**
     * The description text.
     */
    var description: CharSequence? by bindTextViewWithCallback(
        R.id.descriptionTextView,
        DescriptionVisibilityUpdater
    )

    /**
     * The text color to use for the description.
     */
    var descriptionTextColor: Int
        get() = descriptionColor
        set(color) {
            binding.descriptionTextView.setTextColor(color)
            descriptionColor = color
        }
    /**
     * The getter reads this cache rather than the view, so it reports white until a colour is set.
     */
    private var descriptionColor = Color.WHITE

    /**
     * The font size for the description text.
     */
    var descriptionTextSize: Float
        get() = binding.descriptionTextView.textSize
        set(px) = binding.descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)

    /**
     * The typeface for the description text.
     */
    var descriptionTextTypeface: Typeface?
        get() = binding.descriptionTextView.typeface
        set(typeface) {
            binding.descriptionTextView.typeface = typeface
        }

    /**
     * The error text.
     */
    var errorText: CharSequence? by bindTextViewWithCallback(
        R.id.errorTextView,
        ErrorVisibilityUpdater
    )

    /**
     * The text color to use for the error.
     */
    var errorTextColor: Int
        get() = errorColor
        set(color) {
            binding.errorTextView.setTextColor(color)
            errorColor = color
        }
    private var errorColor = Color.WHITE

    /**
     * The font size for the error text.
     */
    var errorTextSize: Float
        get() = binding.errorTextView.textSize
        set(px) = binding.errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)

    /**
     * The icon to display on the left side of the card.
     */
    var icon: Drawable?
        get() = binding.iconView.drawable
        set(drawable) {
            binding.iconView.setImageDrawable(drawable)
            // A null drawable leaves visibility as it was; only a non-null one shows the icon.
            drawable?.let { binding.iconView.isVisible = true }
        }

    @JvmField internal var onCheckedChangeListener: OnCheckedChangeListener? = null
    @JvmField internal var onCheckedChangeWidgetListener: OnCheckedChangeListener? = null

    /**
     * Initialize the RadioSelectableItemView from attributes.
     *
     * @param context The context.
     */
    init {
        // Removes the card's own radius, shadow, check icon, foreground tint and background.
        setRadius(0f)
        setElevation(0f)
        isFocusable = true
        isClickable = true
        setCheckedIcon(null)
        setCheckedIconTint(null)
        foregroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setCardBackgroundColor(Color.TRANSPARENT)

        // The numbers are indices into the RadioSelectableView styleable, so reordering its
        // attributes changes what each read returns. A null attribute set means the values come
        // from the theme.
        context.obtainStyledAttributes(null, R.styleable.RadioSelectableView).apply {
            if (hasValue(8)) {
                icon = getDrawable(8)
            }
            value = getString(9)
            description = getString(5)
            // The current colour is the fallback, so the existing text colour stays when the
            // attribute is absent.
            valueTextColor = getColor(4, valueTextColor)
            descriptionTextColor = getColor(
                3,
                descriptionTextColor
            )
            descriptionTextSize = getDimension(7, descriptionTextSize)
            valueTextSize = getDimension(11, valueTextSize)
            if (hasValue(6)) {
                descriptionTextTypeface = ViewUtils.getFontCompat(
                    this@RadioSelectableItemView,
                    getResourceId(6, -1)
                )
            }
            if (hasValue(10)) {
                valueTextTypeface = ViewUtils.getFontCompat(
                    this@RadioSelectableItemView,
                    getResourceId(10, -1)
                )
            }
            // Checkable must be set before checked, because setChecked is ignored on a view that
            // is not checkable.
            isCheckable = getBoolean(1, false)
            isChecked = getBoolean(0, false)
            if (hasValue(2)) {
                radioTint = getColorStateList(2)
            }
            // The TypedArray must not be read after this.
            recycle()
        }

        if (description.isNullOrBlank()) binding.descriptionTextView.isVisible = false

        setOnClickListener(ScreenClickListener(this))
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_error.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            mergeDrawableStates(drawableState, ErrorStateAttrs)
        }
        return drawableState
    }

    /**
     * Load the icon the left of the card with a [resId] acting
     * as the placeholder image and [url] the image url to load.
     *
     * @param url the image url to load.
     * @param resId the placeholder image.
     */
    fun loadIcon(url: String?, @DrawableRes resId: Int) {
        val placeholder =
            ContextCompat.getDrawable(
                context,
                resId
            )

        // A null or blank url loads nothing and leaves the icon's visibility unchanged. The
        // placeholder is only used while a url loads.
        if (!url.isNullOrBlank()) {
            binding.iconView
                .loadImage(
                    url,
                    placeholder
                )
            binding.iconView.isVisible = true
        }
    }

    /**
     * Set the specified icon resource as the icon on the left side of the card.
     *
     * @param resId the icon resource id to set.
     */
    fun setIconRes(@DrawableRes resId: Int) {
        binding.iconView.setImageResource(resId)
        binding.iconView.isVisible = true
    }

    /**
     * Set the error for the widget.  This also results in [errorText] being set.
     *
     * @param errorMessage the error text.
     */
    fun setError(errorMessage: String) {
        // The text is set first, so its callback shows the error view before the error state is
        // applied.
        this.errorText = errorMessage
        hasError = true
        showError = true
    }

    override fun setCheckable(checkable: Boolean) {
        super.setCheckable(checkable)
        // The radio is unchecked on every call, even when checkability does not change.
        binding.radio.isVisible = checkable
        binding.radio.isChecked = false
    }

    /**
     * Interface definition for a callback to be invoked when the
     * checked property for a RadioSelectableItemView has changed.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: RadioSelectableItemView, isChecked: Boolean)
    }

    /**
     * Set the enabled state of the radio button.
     *
     * @param enabled `True` if the radio button should be enabled, false otherwise.
     */
    fun setRadioEnabled(enabled: Boolean) {
        binding.radio.isEnabled = enabled
    }

    /**
     * Sets the checked state.
     */
    override fun setChecked(checked: Boolean) {
        // Changes are ignored unless the view is checkable and the radio is enabled, so disabling
        // the radio freezes the current checked state.
        if (isCheckable && binding.radio.isEnabled) {
            super.setChecked(checked)
            binding.radio.isChecked = checked
        }
    }

    /**
     * Register a callback to be invoked when the checked state of this radio
     * selectable item view changes.
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
        // Each setter installs a new RadioCheckedChangeListener on the radio. The two stored
        // listeners are kept separately.
        binding.radio.setOnCheckedChangeListener(CheckedChangeHandler(this))
    }

    /**
     * @hide internal use only.
     */
    internal fun setOnCheckedChangeWidgetListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeWidgetListener = listener
        binding.radio.setOnCheckedChangeListener(CheckedChangeHandler(this))
    }

    private object DescriptionVisibilityUpdater : (TextView, CharSequence?, CharSequence?) -> Unit {
        override fun invoke(view: TextView, old: CharSequence?, text: CharSequence?) {
            // The description is hidden whenever the bound text becomes null or blank.
            view.isVisible = !text.isNullOrBlank()
        }
    }

    private object ErrorVisibilityUpdater : (TextView, CharSequence?, CharSequence?) -> Unit {
        override fun invoke(view: TextView, old: CharSequence?, text: CharSequence?) {
            view.isGone = text.isNullOrBlank()
        }
    }

    private companion object {
        /**
         * This extra drawable state is merged in while hasError is true, so selectors can react to
         * state_error.
         */
        private val ErrorStateAttrs =
            intArrayOf(R.attr.state_error)
    }

}
