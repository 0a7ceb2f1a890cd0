/*
 * Predicate that is true when the view has any background drawable.
 */
package app.listeners

import android.view.View

object HasBackgroundCheck : (View) -> Boolean {
	override fun invoke(view: View): Boolean {
		return view.background != null
	}
}
