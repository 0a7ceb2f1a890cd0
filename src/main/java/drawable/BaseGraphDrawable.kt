/*
 * Common base for the graph drawables: it holds the section state list, a start angle of -90
 * degrees that subclasses rotate by, and reports translucent opacity.
 */
package drawable

import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import telnotor.GraphConfig
import app.telnotor.SectionState

/**
 * Base drawable for the graphs.
 */
internal abstract class BaseGraphDrawable(graphConfig: GraphConfig, protected val states: List<SectionState>) : Drawable() {

    protected val startAngle = -90f

    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
