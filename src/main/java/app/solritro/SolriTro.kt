/*
 * Draws a card-style button whose subclass supplies only the enabled background. The init block
 * reads the SolriTro style attributes into the disabled-state fields, icon, text and enabled flag.
 * onAttachedToWindow then combines them into a state-list background, a text color list with a
 * disabled entry and a matching icon tint. That happens on each attach, so changes to the disabled
 * or ripple fields made after attaching show only after the next attach. setEnabled passes the
 * flag to the text and icon so their state-dependent colors follow the card.
 */
package app.solritro

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.fragment.ext.applyTextSizeFromAttr
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.databinding.ViewSolritroBinding
import com.ralrerix.myoldmutual.R
import androidx.core.content.ContextCompat
import com.ralrerix.commonui.delegates.viewBinding
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

abstract class SolriTro @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.solriTroStyle
): MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block and the setters that read binding, because Kotlin initializes
     * properties and init blocks in declaration order.
     */
    private val bindingDelegate = viewBinding(ViewSolritroBinding::class)

    private val binding: ViewSolritroBinding by bindingDelegate

    /**
     * The icon is hidden with GONE rather than INVISIBLE, so no space is kept for it. Outside this
     * class it changes only through setIcon.
     */
    var hasIcon: Boolean = false
        private set(value) {
            field = value
            binding.icon.visibility = if (hasIcon) View.VISIBLE else View.GONE
        }

    var allCaps: Boolean = false
        set(value) {
            field = value
            binding.textView.isAllCaps = field
        }

    /**
     * If set, the enabled background is wrapped in a ripple of this color.
     */
    @get:JvmName("getRippleColorState") @set:JvmName("setRippleColorState") var rippleColor: ColorStateList? = null

    /**
     * Drawable resource for the disabled state, or -1 to build one from
     * [disabledFillColor] and [disabledStrokeColor].
     */
    var disabledDrawable: Int = 0

    /**
     * Used only when disabledDrawable is -1. The init block defaults it to 255 shl 24, which is
     * 0xFF000000, opaque black.
     */
    var disabledFillColor: Int = 0

    var disabledStrokeColor: Int = 0

    /**
     * When this is null, the disabled text entry falls back to the enabled default color in
     * onAttachedToWindow.
     */
    var disabledTextColor: Int? = null

    /**
     * The setter takes pixels, and the getter returns pixels, so a value read here can be written
     * back unchanged.
     */
    var textSize: Float
        get() = binding.textView.textSize
        set(value) = binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SolriTro, defStyleAttr, View.NO_ID)

        if (ta.hasValue(R.styleable.SolriTro_solriTroRippleColor)) {
            rippleColor = ta.getColorStateList(R.styleable.SolriTro_solriTroRippleColor)!!
        }

        // With -1 as the default, a view whose style gives no drawable builds its disabled
        // background from the two colors.
        disabledDrawable = ta.getResourceId(R.styleable.SolriTro_disabledDrawable, -1)

        disabledFillColor = ta.getColor(R.styleable.SolriTro_disabledFillColor, 255 shl 24)

        disabledStrokeColor = ta.getColor(R.styleable.SolriTro_disabledStrokeColor, 255 shl 24)

        if (ta.hasValue(R.styleable.SolriTro_disabledTextColor)) {
            disabledTextColor = ta.getColor(R.styleable.SolriTro_disabledTextColor, 255 shl 24)
        }

        // Attributes given by raw index are read by their position in the SolriTro styleable
        // array. A missing icon yields null, which hides the icon view.
        setIcon(ta.getDrawable(10))
        binding.icon.run {
            // Width and height change only when the style sets them; otherwise the layout's own
            // sizes stay.
            layoutParams.let { lp ->
                if (ta.hasValue(R.styleable.SolriTro_solriTroWidth)) {
                    lp.width = ta.getDimensionPixelSize(R.styleable.SolriTro_solriTroWidth, 0)
                }
                if (ta.hasValue(R.styleable.SolriTro_solriTroHeight)) {
                    lp.height = ta.getDimensionPixelSize(R.styleable.SolriTro_solriTroHeight, 0)
                }
            }
        }

        binding.textView.run {
            this@run.text = ta.getString(R.styleable.SolriTro_solriTroText)

            TextViewCompat.setTextAppearance(this@run, ta.getResourceId(1, -1))

            // This defaults to true when the attribute is absent. It calls the TextView directly,
            // so the allCaps property stays false until it is assigned.
            setAllCaps(ta.getBoolean(5, true))

            applyTextSizeFromAttr(ta, 2)

            if (ta.hasValue(3)) {
                setTextColor(ta.getColorStateList(3))
            }
        }

        // The default is the current enabled state. The assignment goes through the overridden
        // setEnabled, so the text and icon match the card.
        isEnabled = ta.getBoolean(R.styleable.SolriTro_isEnabled, isEnabled)

        // Recycled only after the last read, because a recycled TypedArray must not be read again.
        ta.recycle()

        // Set after the attributes are read, so this dimension overrides any radius that the style
        // gives.
        radius = resources.getDimension(R.dimen.solriTro_cornerRadius)
    }

    fun createBackground(fillColor: Int, strokeColor: Int): Drawable = GradientDrawable().also { bg ->
        bg.cornerRadius = resources.getDimension(R.dimen.solriTro_cornerRadius)
        bg.setColor(fillColor)
        bg.setStroke(resources.getDimension(R.dimen.solriTro_strokeWidth).toInt(), strokeColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val disabledBg = if (disabledDrawable == -1) {
            createBackground(disabledFillColor, disabledStrokeColor)
        } else {
            ContextCompat.getDrawable(context, disabledDrawable)!!
        }

        // Create and pass state list drawable
        background = StateListDrawable().apply {
            // Added before WILD_CARD because a StateListDrawable uses the first matching state,
            // and WILD_CARD matches every state.
            addState(DISABLED_STATE, disabledBg)

            // getEnabledBackground is called anew on each attach, so the subclass may return a
            // fresh drawable each time.
            addState(StateSet.WILD_CARD, rippleColor.let {
                if (it == null) getEnabledBackground()
                else RippleDrawable(it, getEnabledBackground(), null)
            })
        }

        /**
         * Text color state list
         */
        binding.textView.textColors.also { cl ->
            // -65281 stands for "no own color for the disabled state"
            val disabledColor = cl.getColorForState(DISABLED_STATE, -65281)

            // Example: if the current list gives the default color for the disabled state and
            // disabledTextColor is null, both entries get the default color. A distinct disabled
            // color already in the list is kept, so a later attach leaves it unchanged.
            binding.textView.setTextColor(ColorStateList(
                arrayOf(DISABLED_STATE, StateSet.WILD_CARD),
                intArrayOf(
                    if (disabledColor in arrayOf(cl.defaultColor, -65281)) disabledTextColor ?: cl.defaultColor else disabledColor,
                    cl.defaultColor
                )
            ))
        }

        // The icon tint follows the rebuilt text colors, so the icon dims together with the text.
        ImageViewCompat.setImageTintList(binding.icon, binding.textView.textColors)
    }

    abstract fun getEnabledBackground(): Drawable

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.textView.isEnabled = enabled
        binding.icon.isEnabled = enabled
    }

    /**
     * Marks the icon as shown without checking that the resource exists.
     */
    fun setIcon(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
        hasIcon = true
    }

    fun setIcon(icon: Drawable?) {
        binding.icon.setImageDrawable(icon)
        hasIcon = icon != null
    }

    fun setText(@StringRes resId: Int) = binding.textView.run { 
        setText(resId)
    }

    fun setText(text: CharSequence?) = binding.textView.run { 
         setText(text)
    }

    companion object {
        /**
         * The negated attribute matches any state in which the view is not enabled.
         */
        @JvmStatic
        val DISABLED_STATE: IntArray = intArrayOf(-android.R.attr.state_enabled)
    }
}
