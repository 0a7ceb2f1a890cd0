/*
 * Function object telling whether the view's background is non-null.
 */
package app.listeners

import android.view.View

object HasBackgroundPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view.background != null
    }
}
