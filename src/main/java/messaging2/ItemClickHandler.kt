/*
 * Click callback for inbox items. Only Contract items navigate to the messaging thread screen, and
 * they pass the item's transactionId under the "transactionId" key; any other item type is
 * ignored.
 */
package messaging2

import androidx.core.os.bundleOf
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.messaging.fragment.MessagingInboxFragment
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import app.image.Contract

internal class ItemClickHandler(private val fragment: MessagingInboxFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is Contract) {
            fragment.getNavController().navigateWithDefaultOptions(
                R.id.messagingThreadFragment,
                bundleOf(
                    "transactionId" to item.transactionId,
                ),
            )
        }
    }
}
