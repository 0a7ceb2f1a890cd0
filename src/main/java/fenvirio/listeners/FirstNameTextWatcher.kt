/*
 * Re-validates the life details first-names input after every edit, with no initialized check,
 * unlike the beneficiary watchers.
 */
package fenvirio.listeners

import android.text.Editable
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLifeDetailsFragment
import app.listeners.SimpleTextWatcher

class FirstNameTextWatcher(private val fragment: ApplicationLifeDetailsFragment) : SimpleTextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        fragment.validateTextInput(fragment.binding.firstNamesInput)
    }
}
