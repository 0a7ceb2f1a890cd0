/*
 * Maps a view to itself as a CheckBox, or to null otherwise.
 */
package fenvirio.listeners

import android.view.View
import android.widget.CheckBox

object CheckBoxViewMapper : Function1<View, CheckBox?> {
    override fun invoke(view: View): CheckBox? {
        return view as? CheckBox
    }
}
