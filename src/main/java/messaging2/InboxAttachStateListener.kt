/*
 * One-shot attach listener that reapplies the inbox adapter's subject filter from the spinner's
 * current selection once the view reaches a window; with no adapter the filter is skipped.
 */
package messaging2

import android.view.View
import com.ralrerix.myoldmutual.messaging.fragment.MessagingInboxFragment

internal class InboxAttachStateListener(
    private val attachedView: View,
    private val inboxFragment: MessagingInboxFragment,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregistering first means later attaches do not reapply the filter.
        attachedView.removeOnAttachStateChangeListener(this)
        inboxFragment.adapter?.filterBySubject(inboxFragment.binding.filterSpinner.selectedItemString)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
