package rewards

import android.text.Editable
import app.listeners.SimpleTextWatcher
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment

/**
 * Validates a registration field again whenever its text changes; an empty field only while the person edits it (the
 * empty text put back on return from the terms is no edit, and showed "This field is required." untouched).
 */
class FieldTextWatcher(
    private val fragment: RewardsRegistrationFragment,
    private val field: OMEditText
) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (field.hasFocus() || !field.isEmpty()) fragment.validateField(field)
    }
}
