/*
 * Base for rewards screens where the user types an amount. bindInput stores the limits and
 * installs a SpendValidator and a text watcher. From then on, every edit refreshes the
 * converted-value line and re-enables or disables submit. validateInput turns the validator's
 * error code into a field message. Subclasses supply the field, the conversion rate, the step
 * message and the submit toggle.
 */
package app.rewards.clicks

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.listeners.SimpleTextWatcher
import com.ralrerix.myoldmutual.rewards.validators.SpendValidator
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.validators.SpendValidator.ValidationError
import java.math.BigDecimal
import java.math.RoundingMode

abstract class SpendAmountBaseFragment(@LayoutRes layoutRes: Int) : RewardsBaseFragment(layoutRes) {

    abstract val inputField: OMEditText

    abstract val equivalentView: TextView?

    abstract val invalidMessage: String

    abstract val amountConversionRate: BigDecimal

    abstract fun setSubmitEnabled(enabled: Boolean)

    var minValue = 0L
    var maxValue = 0L
    var isAmountBased = false
    var validation: SpendValidator? = null

    val arrowText: String
            by lazy { getString(R.string.rewardsPoints_arrow) }

    /**
     * The quotient keeps the zero scale of the whole-number amount, so FLOOR yields an integer:
     * 105 at a rate of 10 gives 10 points.
     */
    fun toPoints(value: Long, conversionRate: BigDecimal = this.amountConversionRate): Long {
        return value.toBigDecimal().divide(conversionRate, RoundingMode.FLOOR).toLong()
    }

    /**
     * Negative input counts as zero, and toLong truncates the product: 7 at a rate of 1.5 gives
     * 10.
     */
    fun pointsToRands(value: Long): Long {
        return (if (value < 0) 0L else value).toBigDecimal().multiply(amountConversionRate).toLong()
    }

    /**
     * Null, blank, non-numeric or overflowing text all read as zero.
     */
    fun readAmount(): Long = inputField.text?.toString()?.toLongOrNull() ?: 0L

    /**
     * Sets the limits that validateInput's messages quote and the validator whose errorCode it
     * reads; step may be null.
     */
    fun bindInput(min: Long, max: Long, step: Long?, isAmountBased: Boolean) {
        minValue = min
        maxValue = max
        this.isAmountBased = isAmountBased
        validation = SpendValidator(min, max, step)
        inputField.setValidator(validation)
        inputField.addTextWatcher(object : SimpleTextWatcher {

            // Each edit refreshes the equivalent line first, then re-validates, which also sets or
            // clears the field error.
            override fun afterTextChanged(s: Editable?) {
                updateEquivalent(readAmount())
                setSubmitEnabled(validateInput())
            }

        })
    }

    fun updateEquivalent(value: Long) {
        equivalentView?.text = String.format(arrowText, getString(R.string.spendPoints_confirmationValue_spend, pointsToRands(value)))
    }

    fun validateInput(): Boolean {
        // Blank input is flagged as required before the validator runs, so min and max messages
        // never show for empty text.
        if (inputField.text.isNullOrBlank()) {
            inputField.setError(R.string.error_fieldIsRequired)
            return false
        }
        val isValid = inputField.validate()
        if (!isValid) {
            // Uses the code set by the validate call above. MIN and MAX quote the stored limit in
            // amount or number wording. STEP uses the subclass message. Any other code, or no
            // validator, gets the generic text.
            val errorMessage = when (validation?.errorCode) {
                ValidationError.MIN_VALUE -> {
                    if (isAmountBased) {
                        getString(R.string.rewardsSpend_error_lessThanMinAmount, minValue)
                    } else {
                        getString(R.string.rewardsSpend_error_lessThanMinNumber, minValue)
                    }
                }
                ValidationError.MAX_VALUE -> {
                    if (isAmountBased) {
                        getString(R.string.rewardsSpend_error_greaterThanMaxAmount, maxValue)
                    } else {
                        getString(R.string.rewardsSpend_error_greaterThanMaxNumber, maxValue)
                    }
                }
                ValidationError.STEP -> invalidMessage
                else -> getString(R.string.rewardsSpend_error_invalidAmount)
            }
            inputField.setError(errorMessage)
        } else {
            inputField.clearError()
        }
        return isValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputField.prefixText = CurrencyCode.ZAR.getSymbol(requireContext())
    }
}

/**
 * Puts the rand symbol in front of a converted amount.
 */
private fun String.withZarFormatting(context: android.content.Context): String =
    CurrencyCode.ZAR.getSymbol(context) + this
