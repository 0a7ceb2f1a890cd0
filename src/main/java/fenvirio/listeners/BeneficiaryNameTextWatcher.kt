/*
 * Reruns the fragment's contact-detail validation after every change to the watched text, whatever
 * the content, including blank input.
 */
package fenvirio.listeners

import android.text.Editable
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment
import app.listeners.SimpleTextWatcher

class BeneficiaryNameTextWatcher(
    val fragment: ApplicationBeneficiaryDetailsFragment
) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.validateContactDetails()
    }
}
