/*
 * Returns the stored holder's validateDetails result and ignores the view passed in.
 */
package fenvirio.listeners

import app.ui.cards.ContactDetailsView

class ContentHolderFunction(private val holder: ContactDetailsView) : Function1<ContactDetailsView, Boolean> {
    override fun invoke(view: ContactDetailsView): Boolean {
        return holder.validateDetails()
    }
}
