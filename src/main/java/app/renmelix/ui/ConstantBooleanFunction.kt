/*
 * Gives every view the same Boolean, fixed at construction.
 */
package app.renmelix.ui

import android.view.View

private class ConstantBooleanFunction(private val result: Boolean) : (View) -> Boolean {
    override fun invoke(view: View): Boolean = result
}
