/*
 * Shows a value, a description and an available amount inside a transparent MaterialCardView with
 * a checkbox, and keeps a selected withdrawal type for callers to read back. The init block styles
 * the texts and the checkable state from the CheckableTypeView attributes, then recycles the
 * TypedArray. Setting hasError refreshes the drawable state, and onCreateDrawableState then adds
 * state_error so state lists can react to it. The inner checkbox is separate from the card's own
 * checked state; only the click handler and setCheckBoxChecked change it.
 */
package app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewCheckableTypeBinding
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import app.textbinding.bindTextView
import app.ui.getFontCompat
import com.ralrerix.commonui.delegates.viewBinding

class CheckableTypeView (context: Context): MaterialCardView(context, null){

    private val binding by viewBinding(ViewCheckableTypeBinding::class)
    var value by bindTextView(R.id.typeValue)
    var description by bindTextView(R.id.typeDescription)
    var availableAmount by bindTextView(R.id.availableAmount)

    private var selectedWithdrawalType: WithdrawalType? = null

    /**
     * Every assignment, even of the same value, triggers a drawable state rebuild.
     */
    var hasError = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    init {
        isFocusable = true
        // Foreground tint and card background are both transparent, so only the ripple and the
        // inner views are seen.
        foregroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setCardBackgroundColor(Color.TRANSPARENT)
        setRippleColorResource(R.color.card_ripple_25)
        val typedArray = context.obtainStyledAttributes(null, R.styleable.CheckableTypeView)
        value = typedArray.getString(R.styleable.CheckableTypeView_checkableTypeViewDescription)
        description = typedArray.getString(R.styleable.CheckableTypeView_checkableTypeViewDescription)
        availableAmount = typedArray.getString(R.styleable.CheckableTypeView_checkableTypeViewDescription)
        // getDimension yields pixels, hence COMPLEX_UNIT_PX. The value text falls back to
        // text_large, and the other two texts fall back to text_medium.
        binding.typeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CheckableTypeView_valueTextSize, resources.getDimension(R.dimen.text_large)))
        binding.typeDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CheckableTypeView_valueTextSize, resources.getDimension(R.dimen.text_medium)))
        binding.availableAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CheckableTypeView_valueTextSize, resources.getDimension(R.dimen.text_medium)))
        binding.typeDescription.setTextColor(typedArray.getColor(R.styleable.CheckableTypeView_descriptionTextColor, ContextCompat.getColor(context, R.color.onyx80)))
        // The typefaces are replaced only when that attribute is set; otherwise the layout's fonts
        // stay.
        if(typedArray.hasValue(5)) {
            binding.typeValue.typeface = getFontCompat(typedArray.getResourceId(5, -1))
            binding.availableAmount.typeface = getFontCompat(typedArray.getResourceId(5, -1))
        }

        // Assigning isCheckable goes through the setCheckable override, so the checkbox is hidden
        // when the attribute is false. By default the card is checkable and unchecked.
        isCheckable = typedArray.getBoolean(R.styleable.CheckableTypeView_checkableTypeViewIsCheckable, true)
        isChecked = typedArray.getBoolean(R.styleable.CheckableTypeView_checkableTypeViewIsChecked, false)
        // The TypedArray must be recycled after its last read, and no attribute is read past this
        // point.
        typedArray.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace)
        // state_error is added on top of the superclass states only while hasError is true.
        if (hasError) {
            mergeDrawableStates(drawableState, stateError)
        }
        return drawableState
    }

    /**
     * Changes only the inner checkbox, not the card's isChecked.
     */
    fun setCheckBoxChecked(isChecked: Boolean) {
        binding.checkBox.isChecked = isChecked
    }

    fun getCheckBoxChecked() = binding.checkBox.isChecked

    /**
     * Both setters write the same field; this one accepts only a non-null type.
     */
    fun set(withdrawalType: WithdrawalType) { selectedWithdrawalType = withdrawalType }

    fun setSelectedWithdrawalType(withdrawalType: WithdrawalType?) { selectedWithdrawalType = withdrawalType }

    fun getSelectedWithdrawalType() = selectedWithdrawalType

    /**
     * Each click toggles the inner checkbox before the given listener runs, so the listener sees
     * the new state. A null listener still keeps the toggle, and calling this again replaces the
     * previous handler.
     */
    fun setOnCheckableTypeClickListener(onClickListener: OnClickListener?) {
            setOnClickListener {
                binding.checkBox.toggle()
                onClickListener?.onClick(it)
            }
    }

    override fun setCheckable(checkable: Boolean) {
        super.setCheckable(checkable)
        binding.checkBox.isVisible = checkable
    }

    /**
     * Sizes are read and written in pixels, so a value that is read can be written back unchanged.
     */
    var valueTextSize: Float
        get() = binding.typeValue.textSize
        set(value) = binding.typeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

    var descriptionTextSize: Float
        get() = binding.typeDescription.textSize
        set(value) = binding.typeDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

    var descriptionTextColor: Int
        get() = binding.typeDescription.currentTextColor
        set(value) = binding.typeDescription.setTextColor(value)

    var valueTextTypeface: Typeface?
        get() = binding.typeValue.typeface
        set(value) { binding.typeValue.typeface = value }

    var availableAmountTextSize: Float
        get() = binding.availableAmount.textSize
        set(value) = binding.availableAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

    var availableAmountTextTypeface: Typeface?
        get() = binding.availableAmount.typeface
        set(value) { binding.availableAmount.typeface = value }

    companion object {
        /**
         * The single extra state merged into the drawable state while hasError is set.
         */
        val stateError = intArrayOf(
            R.attr.state_error
        )

        /** The click of [setOnCheckableTypeClickListener]: toggles the checkbox, then forwards the click. */
        @JvmStatic
        fun onTypeClick(view: CheckableTypeView, listener: android.view.View.OnClickListener?, clicked: android.view.View) {
            view.binding.checkBox.toggle()
            listener?.onClick(clicked)
        }
    }
}
