/*
 * A click handler that does nothing with the clicked view.
 */
package app.ui2

import android.view.View

object EmptyClickHandler : Function1<View, Unit> {
    override fun invoke(view: View) {
        /* Left intentionally blank. */
    }
}
