/*
 * Re-validates the life details surname input after every edit, with no initialized check, unlike
 * the beneficiary watchers.
 */
package fenvirio.listeners

import android.text.Editable
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLifeDetailsFragment
import app.listeners.SimpleTextWatcher

class SurnameTextWatcher(private val fragment: ApplicationLifeDetailsFragment) : SimpleTextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        fragment.validateTextInput(fragment.binding.surnameInput)
    }
}
