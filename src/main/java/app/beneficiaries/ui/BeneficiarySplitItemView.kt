/*
 * A row for entering one beneficiary's share. It shows the name, adds relationship and birth date
 * for a person, and holds a percentage input checked by PercentageValidator. Assigning beneficiary
 * fills both the labels and the input. The percentage property parses the input back, and setError
 * and hideError toggle the error text together with the input's error state.
 */
package app.beneficiaries.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.profile.viewmodel2.ReferenceDataViewModel
import com.ralrerix.commonui.delegates.viewBinding
import app.localization.Localization
import app.formatting.formatAmount
import app.validation2.TextValidator
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewBeneficiarySplitItemBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonBeneficiary
import java.math.BigDecimal

class BeneficiarySplitItemView(context: Context) : ConstraintLayout(context, null) {
    private val binding by viewBinding(ViewBeneficiarySplitItemBinding::class)

    /**
     * The lower bound is 0.01 and the upper bound is ReferenceDataViewModel.HUNDRED. The validator
     * is public so callers can read validationResult to choose an error message.
     */
    val validator = PercentageValidator(0.01.toBigDecimal()..ReferenceDataViewModel.HUNDRED)
    val input: OMEditText
        get() = binding.percentageInput

    var beneficiary: Beneficiary? = null
        set(value) {
            field = value
            // A null beneficiary or a missing share shows as zero in the input.
            setPercentage(value?.sharePercentage ?: BigDecimal.ZERO)
            val displayName = value?.getDisplayName(context)
            var description = null as String?
            if (value is PersonBeneficiary) {
                val formattedDOB = value.personalDetails?.dateOfBirth?.format(Localization.dateFormatter())
                // The description (relationship and birth date, as on the beneficiary cards) is
                // shown only when both are present. Otherwise it stays null.
                if (!value.relationship.isNullOrBlank() && !formattedDOB.isNullOrBlank()) {
                    description = context.getString(
                        R.string.beneficiariesSplit_item_description,
                        value.relationship,
                        formattedDOB
                    )
                }
            }
            binding.beneficiaryInfo.value = displayName
            binding.beneficiaryInfo.description = description
        }

    /**
     * Text that does not parse as a number, such as an empty field, reads as zero.
     */
    val percentage: BigDecimal
        get() = input.text?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    init {
        // Without an attribute set, values come only from the theme and style defaults. The typed
        // array must be recycled once it has been read.
        context.obtainStyledAttributes(null, R.styleable.BeneficiarySplitItemView).also {
            binding.beneficiaryInfo.value = it.getString(1)
            it.recycle()
        }
        input.setValidator(validator, null)
    }

    /**
     * Shows the message below the row and has the input keep its error space, so that hideError
     * can undo both.
     */
    fun setError(errorMessage: CharSequence): Unit = binding.run {
        errorText.text = errorMessage
        errorText.isVisible = true
        input.setErrorSpace()
    }

    fun setError(@StringRes errorMessage: Int) = setError(context.getString(errorMessage))

    fun hideError() {
        binding.errorText.isGone = true
        input.clearError()
    }

    /**
     * Uses the same formatAmount call as the cards, so the input and the card text agree.
     */
    fun setPercentage(value: BigDecimal) {
        input.setText(value.formatAmount())
    }

    class PercentageValidator(
        private val bounds: ClosedRange<BigDecimal>
    ) : TextValidator() {
        var validationResult = NO_ERROR

        /**
         * Whitespace is removed before parsing. The upper bound is checked before the lower bound
         * and before precision. For example, "12.50" strips to scale 1 and passes, "12.345" has
         * scale 3 and gives INCREMENT_ERROR, "0" gives INDIVIDUAL_MIN_ERROR, and "abc" gives
         * INVALID_ERROR.
         */
        override fun validate(text: String): Boolean {
            val value = text.replace(WHITESPACE_PATTERN, "").toBigDecimalOrNull()
            validationResult = when {
                value == null -> INVALID_ERROR
                value > bounds.endInclusive -> INDIVIDUAL_LIMIT_ERROR
                value < bounds.start -> INDIVIDUAL_MIN_ERROR
                value.stripTrailingZeros().scale() > 2 -> INCREMENT_ERROR
                else -> NO_ERROR
            }
            return validationResult == NO_ERROR
        }

        companion object {
            /**
             * Matches any single whitespace character, so spaces anywhere in the text, such as
             * digit grouping, are removed.
             */
            private val WHITESPACE_PATTERN = Regex("\\s")
            const val NO_ERROR = 0
            const val INVALID_ERROR = 1
            const val INDIVIDUAL_MIN_ERROR = 2
            const val INDIVIDUAL_LIMIT_ERROR = 3
            const val INCREMENT_ERROR = 4
        }
    }
}
