@file:JvmName("InvalidFieldScroller")

package app.ui.ext

import android.graphics.Rect
import android.view.ViewGroup
import app.listeners.ValidatedTextField

/**
 * Scrolls this container (a scroll view holding the form) so the first of [fields] that shows an
 * error is in view; nothing moves when every field is valid.
 */
fun ViewGroup.scrollToInvalidField(vararg fields: ValidatedTextField<*>) {
    val invalid = fields.firstOrNull { it.hasError() } ?: return
    val bounds = Rect()
    invalid.getDrawingRect(bounds)
    offsetDescendantRectToMyCoords(invalid, bounds)
    scrollTo(scrollX, bounds.top)
}

/** The same scroll, for Java callers. */
fun scrollToInvalid(container: ViewGroup, fields: Array<out ValidatedTextField<*>>) =
    container.scrollToInvalidField(*fields)
