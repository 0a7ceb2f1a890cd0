package telnotor

import android.graphics.drawable.Drawable
import app.telnotor.Direction
import app.telnotor.LabelType
import app.telnotor.StrokeCap

/**
 * How a radial graph is drawn: stroke, direction, caps and the label on the graph's head.
 */
data class GraphConfig(
    val strokeWidth: Float,
    val direction: Direction,
    val strokeCap: StrokeCap,
    val labelType: LabelType,
    val innerCircleColor: Int,
    val labelTextSize: Float,
    val labelImage: Drawable?
)
