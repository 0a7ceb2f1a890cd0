/*
 * Counterpart of the cancelled handler: entering multi-select relabels the button as cancel and
 * shows the select-all checkbox.
 */
package messaging2

import android.view.View
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.messaging.fragment.MessagingInboxFragment

internal class MultiSelectStartedHandler(private val fragment: MessagingInboxFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.multiSelectButton.setText(R.string.messageInbox_button_cancel)
        fragment.binding.selectAllCheckBox.visibility = View.VISIBLE
    }
}
