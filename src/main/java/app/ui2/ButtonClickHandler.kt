/*
 * Click callback that runs the controller's onClose, if one is set.
 */
package app.ui2

import android.view.View

internal class ButtonClickHandler(private val controller: NavigationDrawerController) : (View) -> Unit {
    override fun invoke(v: View) {
        controller.onClose?.invoke()
    }
}
