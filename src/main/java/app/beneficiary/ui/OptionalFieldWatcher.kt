/*
 * Keeps the residential address optional while every watched field is blank. Once the changed text
 * or any watched field has content, the required fields become mandatory and residentialEnabled is
 * set.
 */
package app.beneficiary.ui

import android.text.Editable
import app.listeners.SimpleTextWatcher

internal class OptionalFieldWatcher(
    private val section: BeneficiaryAddressSection
) : SimpleTextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val hasValue = editable?.isNotBlank() == true ||
                section.watchedFields.any { !it.text.isNullOrBlank() }

        section.residentialRequiredFields.forEach { inputField ->
            inputField.optional = !hasValue
        }
        section.residentialEnabled = hasValue
    }
}
