/*
 * Holds a one-element drawable state set for the activated state.
 */
package app.listeners

object StateAttrs {
	val stateActivatedAttrs
			: IntArray =
		intArrayOf(
			android.R.attr.state_activated
		)
}
