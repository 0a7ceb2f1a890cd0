/*
 * Returns a CheckBox's label as text. Any other view makes the cast throw.
 */
package app.renmelix.ui

import android.view.View
import android.widget.CheckBox

private object CheckBoxTextGetter : (View) -> String {
    override fun invoke(view: View): String {
        return (view as CheckBox).text.toString()
    }
}
