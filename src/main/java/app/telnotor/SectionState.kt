/*
 * Carries a section's fixed sweep, start, color and last flag, plus mutable progress and nullable
 * path, paint and length.
 */
package app.telnotor

import android.graphics.Paint
import android.graphics.Path

internal data class SectionState(
    val sweepSize: Float,
    val startPosition: Float,
    val color: Int,
    val isLastSection: Boolean,
    var currentProgress: Float = 0f,
    var path: Path? = null,
    var paint: Paint? = null,
    var length: Float? = null
)
