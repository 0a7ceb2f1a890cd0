/*
 * Text watcher that re-validates the beneficiary last-name input after each edit.
 */
package fenvirio.listeners

import android.text.Editable
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment
import app.listeners.SimpleTextWatcher

class BeneficiaryLastNameWatcher(private val fragment: ApplicationBeneficiaryDetailsFragment) : SimpleTextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Validation runs only while the fragment's initialized flag reads false; once it is set,
        // edits are not checked here.
        if (!fragment.initialized.get()) {
            fragment.validateTextField(fragment.binding.lastNameInput)
        }
    }
}
