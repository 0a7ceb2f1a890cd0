@file:JvmName("FenviRioForms")

package fenvirio.listeners

import androidx.core.widget.NestedScrollView
import app.listeners.ValidatedTextField

/** Scrolls [scrollView] so the first of [fields] that shows an error comes into view. */
fun scrollToFirstInvalid(scrollView: NestedScrollView, fields: Array<ValidatedTextField<*>>) {
    fields.firstOrNull { it.hasError() }?.let { scrollView.smoothScrollTo(0, it.top) }
}
