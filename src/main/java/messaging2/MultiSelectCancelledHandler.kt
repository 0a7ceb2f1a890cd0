/*
 * Returns the inbox to its normal state when multi-select ends: the button shows the multi-select
 * label again and select-all is hidden.
 */
package messaging2

import android.view.View
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.messaging.fragment.MessagingInboxFragment

internal class MultiSelectCancelledHandler(private val fragment: MessagingInboxFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.multiSelectButton.setText(R.string.messageInbox_button_multiSelect)
        fragment.binding.selectAllCheckBox.visibility = View.GONE
    }
}
