/*
 * Compound view for one beneficiary row: a name label plus a percentage input validated against
 * 1..100. Setting beneficiary copies its percentage and formatted first and last name into the
 * views, and percentage reads back from the input text. The error methods show or hide the row's
 * own error text together with the input's error state.
 */
package renteto

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewFenvirioSplitItemBinding
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import app.fragment.ext.applyTextSizeFromAttr
import app.textbinding.bindTextView
import app.validation2.IntRangeRule
import com.ralrerix.commonui.delegates.viewBinding

class SplitItemView(context: Context) : ConstraintLayout(context, null) {

    private val binding by viewBinding(ViewFenvirioSplitItemBinding::class)

    var fullName: CharSequence? by bindTextView(R.id.name)
    /**
     * The size is in pixels both ways, because textSize returns px and the setter uses
     * COMPLEX_UNIT_PX, so a read value can be written back unchanged.
     */
    var fullNameTextSize: Float
        get() = binding.name.textSize
        set(value) = binding.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

    var beneficiary: Beneficiary? = null
        set(value) {
            field = value
            // A null beneficiary, or one with a null percentage, writes 0 into the input, and a
            // missing personalInformation sets the name to null.
            percentage = value?.percentage ?: 0
            fullName = value?.personalInformation?.let { personalInformation ->
                context.getString(R.string.format_fullName, personalInformation.firstName, personalInformation.lastName)
            }
        }

    val validator = IntRangeRule(1..100)
    val input: OMEditText
        get() = binding.percentageInput

    /**
     * Empty or non-numeric text reads as 0, which is below the validator's 1..100 range.
     */
    var percentage: Int
        get() = input.text?.toString()?.toIntOrNull() ?: 0
        set(value) = input.setText(value.toString())

    init {
        val array = context.obtainStyledAttributes(null, R.styleable.FenviRioSplitItemView)
        fullName = array.getString(R.styleable.FenviRioSplitItemView_fullName)
        binding.name.applyTextSizeFromAttr(array, 0)
        // The attribute array is recycled only after both the name and the text size have been
        // read from it.
        array.recycle()

        input.setValidator(validator, null)
    }

    fun clearError() {
        binding.errorText.visibility = View.GONE
        input.clearError()
    }

    fun setError(errorMessage: CharSequence) {
        binding.errorText.text = errorMessage
        binding.errorText.visibility = View.VISIBLE
        input.setErrorSpace()
    }

    fun setError(errorMessage: Int) {
        setError(context.getString(errorMessage))
    }
}
