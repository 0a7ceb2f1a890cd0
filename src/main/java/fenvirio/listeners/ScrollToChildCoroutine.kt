/*
 * Calls requestChildFocus on the lives-covered scroll root with the card as both the child and the
 * focused view.
 */
package fenvirio.listeners

import app.ui.cards.ContactDetailsView
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLivesCoveredFragment

fun scrollToChild(
    fragment: ApplicationLivesCoveredFragment,
    child: ContactDetailsView
) {
    fragment.binding.scrollRoot.requestChildFocus(child, child)
}
