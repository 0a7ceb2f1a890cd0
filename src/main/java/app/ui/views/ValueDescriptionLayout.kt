/*
 * Wraps a value-and-description view in a horizontal LinearLayout and forwards every text, size,
 * color, margin and typeface property to it, keeping no state of its own. The init block reads the
 * ValueDescriptionTextView attributes once, pushes them to the inner view, and then recycles the
 * TypedArray. Click listeners go on this layout, not on the inner view.
 */
package app.ui.views

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewClickableValueDescriptionBinding
import app.ui.getFontCompat
import com.ralrerix.commonui.delegates.viewBinding

class ValueDescriptionLayout(context: Context) : LinearLayout(context, null) {

    private val binding by viewBinding(ViewClickableValueDescriptionBinding::class)

    init {
        this.orientation = HORIZONTAL
        val typedArray = context.obtainStyledAttributes(null, R.styleable.ValueDescriptionTextView)
        binding.valueDescriptionView.value = typedArray.getString(1)
        binding.valueDescriptionView.description = typedArray.getString(R.styleable.ValueDescriptionTextView_valueDescriptionTextViewDescription)
        // The default is the inner view's current color, so a missing attribute leaves that color
        // unchanged.
        binding.valueDescriptionView.valueTextColor = typedArray.getColor(R.styleable.ValueDescriptionTextView_valueDescriptionTextViewValueTextColor, binding.valueDescriptionView.valueTextColor)
        binding.valueDescriptionView.descriptionTextColor = typedArray.getColor(R.styleable.ValueDescriptionTextView_valueDescriptionTextViewDescriptionTextColor, binding.valueDescriptionView.descriptionTextColor)
        // Text sizes fall back to 0f when the attribute is missing and are passed on as read.
        binding.valueDescriptionView.valueTextSize = typedArray.getDimension(R.styleable.ValueDescriptionTextView_valueDescriptionTextViewValueTextSize, 0f)
        binding.valueDescriptionView.descriptionTextSize = typedArray.getDimension(R.styleable.ValueDescriptionTextView_valueDescriptionTextViewDescriptionTextSize, 0f)
        // Max lines and ellipsize are changed only when their attributes are present.
        if(typedArray.hasValue(R.styleable.ValueDescriptionTextView_valueDescriptionTextViewMaxLines)) binding.valueDescriptionView.setValueMaxLines(typedArray.getInt(R.styleable.ValueDescriptionTextView_valueDescriptionTextViewMaxLines, 0))
        if(typedArray.hasValue(R.styleable.ValueDescriptionTextView_ellipsizeOrdinal)) {
            val ellipsizeOrdinal = typedArray.getInt(R.styleable.ValueDescriptionTextView_ellipsizeOrdinal, 0)
            // The stored int is matched to a TruncateAt by ordinal; for example, 2 gives END.
            // first throws NoSuchElementException if no constant has that ordinal.
            binding.valueDescriptionView.setValueEllipsize(TextUtils.TruncateAt.values().first { it.ordinal == ellipsizeOrdinal })
        }
        // The margin is applied in pixels through setDescriptionMargin, and each typeface is set
        // only when its attribute is present.
        if(typedArray.hasValue(8)) setDescriptionMargin(typedArray.getDimensionPixelOffset(8, 0))
        if(typedArray.hasValue(3)) binding.valueDescriptionView.valueTextTypeface = getFontCompat(typedArray.getResourceId(3, -1))
        if(typedArray.hasValue(7)) binding.valueDescriptionView.descriptionTextTypeface= getFontCompat(typedArray.getResourceId(7, -1))
        // Recycled after the last read.
        typedArray.recycle()
    }

    /**
     * Registers the listener on the whole layout, so a tap anywhere in it fires the listener.
     */
    fun setOnValueDescriptionClickListener(onClickListener: OnClickListener) {
        setOnClickListener(onClickListener)
    }

    /**
     * Reads and writes go straight to the inner view, and this layout keeps no copy.
     */
    var value: CharSequence?
        get() = binding.valueDescriptionView.value
        set(value) {
            binding.valueDescriptionView.value = value
        }

    var description: CharSequence?
        get() = binding.valueDescriptionView.description
        set(value) {
            binding.valueDescriptionView.description = value
        }

    fun setDescriptionMargin(margin: Int) { binding.valueDescriptionView.setDescriptionMargin(margin) }


    var valueTextSize: Float
        get() = binding.valueDescriptionView.valueTextSize
        set(value) { binding.valueDescriptionView.valueTextSize = value }

    var descriptionTextSize: Float
        get() = binding.valueDescriptionView.descriptionTextSize
        set(value) { binding.valueDescriptionView.descriptionTextSize = value }

    var valueTextColor: Int
        get() = binding.valueDescriptionView.valueTextColor
        set(value) { binding.valueDescriptionView.valueTextColor = value }

    var descriptionTextColor: Int
        get() = binding.valueDescriptionView.descriptionTextColor
        set(value) { binding.valueDescriptionView.descriptionTextColor = value }

    /**
     * String resource ids are resolved by the inner view.
     */
    fun setValue(@StringRes resId: Int) { binding.valueDescriptionView.setValue(resId) }

    fun setDescription(@StringRes resId: Int) { binding.valueDescriptionView.setDescription(resId) }

    fun setDescriptionMarginRes(@DimenRes resId: Int) { binding.valueDescriptionView.setDescriptionMarginRes(resId) }

    var valueTextTypeface: Typeface?
        get() = binding.valueDescriptionView.valueTextTypeface
        set(value) { binding.valueDescriptionView.valueTextTypeface = value }

    var descriptionTextTypeface: Typeface?
        get() = binding.valueDescriptionView.descriptionTextTypeface
        set(value) { binding.valueDescriptionView.descriptionTextTypeface = value }

}
