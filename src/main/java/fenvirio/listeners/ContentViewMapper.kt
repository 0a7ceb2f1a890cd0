/*
 * Maps a view to a ContactDetailsView when it is one, otherwise to null.
 */
package fenvirio.listeners

import android.view.View
import app.ui.cards.ContactDetailsView

object ContentViewMapper : Function1<View, ContactDetailsView?> {
    override fun invoke(view: View): ContactDetailsView? {
        return view as? ContactDetailsView
    }
}
