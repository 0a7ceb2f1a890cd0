package rewards

import android.text.Editable
import app.listeners.SimpleTextWatcher
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment

/** Validates a registration field again whenever its text changes. */
class FieldTextWatcher(
    private val fragment: RewardsRegistrationFragment,
    private val field: OMEditText
) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.validateField(field)
    }
}
