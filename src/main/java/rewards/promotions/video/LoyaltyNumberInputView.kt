/*
 * Provides a loyalty-number field with a save button. The input is checked against a regex on
 * every text change and again on save. Save reports an empty field as required and calls
 * onClickListener only when the text is non-blank and matches. onActionClick repeats the same save
 * logic for Java callers, so the two paths must be changed together.
 */
package rewards.promotions.video

import android.content.Context
import android.text.Editable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.validation2.TextMatchValidator
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewLoyaltyNumberInputBinding
import app.listeners.SimpleTextWatcher

class LoyaltyNumberInputView(
        context: Context,
        regex: String?,
        onClickListener: (binding: ViewLoyaltyNumberInputBinding, loyaltyNumber: String) -> Unit
) : ConstraintLayout(
        context, null
) {
    private val bindingDelegate = com.ralrerix.commonui.delegates.viewBinding(this, ViewLoyaltyNumberInputBinding::class)
    private val binding by bindingDelegate
    private val inputField get() = binding.loyaltyNumberInput
    private val validator: TextMatchValidator

    init {
        binding.loyaltyNumberInput.hint = context.getString(R.string.rewards_label_loyaltyNumberInput)

        binding.saveButton.setOnClickListener {
            val inputField = inputField
            // Trimming only decides whether the field is blank; the callback still receives the
            // untrimmed text.
            val loyaltyNumber = inputField.text?.trim()

            if (loyaltyNumber.isNullOrBlank())
                inputField.setError(R.string.error_fieldIsRequired)
            else if (inputField.validateField()) {
                onClickListener(binding, inputField.text?.toString() ?: "")
            }
        }

        val inputField = inputField
        // Without a regex, the default pattern accepts one or more ASCII letters or digits: "AB12"
        // passes and "AB-12" fails.
        validator = TextMatchValidator(regex ?: "^[a-zA-Z\\d]+\$").also {
            inputField.setValidator(it, context.getString(R.string.error_invalidLoyaltyNumber))
        }

        // The watcher is registered after the validator is assigned, because validateField reads
        // the validator on each change.
        inputField.addTextWatcher(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                inputField.validateField()
            }
        })
    }

    /**
     * Sets or clears the invalid-number error to match the check, then returns whether the field
     * is valid.
     */
    fun OMEditText.validateField(): Boolean = validator.run {
        if (this@validateField.isValid()) this@validateField.clearError()
        else this@validateField.setError(context.getString(R.string.error_invalidLoyaltyNumber))

        this@validateField.isValid()
    }

    /**
     * Blank labels are ignored, so the default hint stays.
     */
    fun setInputLabel(label: String) {
        if (!label.isBlank()) {
            binding.loyaltyNumberInput.hint = label
        }
    }

    /**
     * A null value leaves the current text unchanged.
     */
    fun setLoyaltyNumber(loyaltyNumber: String?) {
        if (loyaltyNumber != null) {
            binding.loyaltyNumberInput.setText(loyaltyNumber)
        }
    }

    companion object {
        /** The save click in the form the Java vouchers.ActionClickListener (kind 5) calls. */
        @JvmStatic
        fun onActionClick(
            view: LoyaltyNumberInputView,
            onClickListener: (binding: ViewLoyaltyNumberInputBinding, loyaltyNumber: String) -> Unit,
            clicked: View?
        ): Unit = with(view) {
            val inputField = inputField
            if (inputField.text?.trim().isNullOrBlank())
                inputField.setError(R.string.error_fieldIsRequired)
            else if (inputField.validateField()) {
                onClickListener(binding, inputField.text?.toString() ?: "")
            }
        }
    }
}
