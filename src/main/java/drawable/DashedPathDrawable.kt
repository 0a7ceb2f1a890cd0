/*
 * Draws each section state as a circular arc and reveals only part of it through a dash effect
 * whose phase comes from that state's progress. It then draws a head marker at the visible end of
 * the state flagged lastSection. Each state caches its path and length; onBoundsChange clears
 * them, and the next draw rebuilds them. ProgressProperty stores a fraction and rescales every
 * state's progress by its cached length. If it runs before the first draw, progress stays 0 until
 * draw measures the path and recomputes progress from the stored fraction.
 */
package drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.Log
import android.util.Property
import telnotor.GraphConfig
import app.telnotor.LabelType
import app.telnotor.SectionState
import app.telnotor.StrokeCap
import app.telnotor.Direction
import app.util.ViewHelpers

/**
 * A drawable that displays dashes around a circle.
 */
internal class DashedPathDrawable(private val graphConfig: GraphConfig, states: List<SectionState>) :
    BaseGraphDrawable(graphConfig, states) {
    /**
     * Last fraction set through ProgressProperty. draw needs it to recompute progress whenever a
     * length has just been remeasured.
     */
    private var progressFraction = 0f

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Clearing both makes the next draw rebuild the arc for the new bounds and rescale
        // progress to the new length. Clearing only the path would leave a stale length.
        states.forEach { it.path = null; it.length = null }
    }

    override fun draw(canvas: Canvas) {
        val bounds = RectF(
            bounds.left.toFloat() + graphConfig.strokeWidth / 2,
            bounds.top.toFloat() + graphConfig.strokeWidth / 2,
            bounds.right - graphConfig.strokeWidth / 2,
            bounds.bottom - graphConfig.strokeWidth / 2
        )
        for (state in states) {
            // The path is built once per state and cached. Later draws reuse it until bounds
            // change.
            if (state.path == null) {
                val path = Path()
                // The arc is a full circle starting at 0 degrees. The sign of the sweep alone
                // follows the configured direction: CLOCKWISE gets -360 and anything else gets
                // 360.
                path.addArc(bounds, 0f, if (graphConfig.direction == Direction.CLOCKWISE) -360f else 360f)

                // Rotate the arc by the start angle.
                val matrix = Matrix()
                val circleBounds = RectF()
                path.computeBounds(circleBounds, true)
                // Android measures 0 degrees at the 3 o'clock position, so rotating by startAngle
                // (-90) about the circle's centre moves the path start to 12 o'clock.
                matrix.postRotate(startAngle, circleBounds.centerX(), circleBounds.centerY())
                path.transform(matrix)
                state.path = path
            }
            if (state.length == null) {
                // Length is measured once and cached with the path; the progress set is rescaled to it.
                state.length = PathMeasure(state.path, false).length
                state.progress = state.length!! * progressFraction * (state.startPosition + state.sweepSize)
            }
            val length = state.length!!
            // The pattern is length on, then length off. A phase of length + progress starts
            // inside the off interval, so the first length - progress units are hidden and only
            // the last progress units are drawn. For example, length 100 and progress 25 hide 75
            // and show 25; progress 0 hides the whole arc.
            val phase = length + state.progress
            val paint = Paint()
            paint.strokeWidth = graphConfig.strokeWidth
            paint.color = state.color
            paint.pathEffect = DashPathEffect(floatArrayOf(length, length), phase)
            paint.style = Paint.Style.STROKE
            paint.flags = Paint.ANTI_ALIAS_FLAG
            paint.strokeCap = graphConfig.strokeCap.cap
            // The paint is also kept on the state, replaced on every draw.
            state.paint = paint

            canvas.drawPath(state.path!!, state.paint!!)
        }
        // Handle head
        states.first { it.lastSection }.apply {
            // The head sits at distance length - progress + 1, one unit past where the visible
            // dash begins. For example, length 100 and progress 25 give 76.
            val pos = FloatArray(2)
            val radius = graphConfig.strokeWidth / 2
            // The inner radius is 0.4 of the stroke. For example, stroke 20 gives radius 10 and
            // smallRadius 8, which leaves a 2-pixel ring in the state colour around the label.
            val smallRadius = radius - graphConfig.strokeWidth / 10

            // Grab last point
            PathMeasure(path!!, false)
                .getPosTan(length!! - progress + 1, pos, null)
            // A filled dot of stroke-width diameter is drawn when a label is shown, or when caps
            // are round, so the arc's end looks rounded.
            if (graphConfig.labelType != LabelType.NONE || graphConfig.strokeCap == StrokeCap.ROUND) {
                val headPaint = Paint()
                headPaint.color = color
                headPaint.style = Paint.Style.FILL
                headPaint.flags = Paint.ANTI_ALIAS_FLAG
                canvas.drawCircle(
                    pos[0],
                    pos[1],
                    radius,
                    headPaint
                )
            }
            if (graphConfig.labelType != LabelType.NONE) {
                val innerPaint = Paint()
                innerPaint.color = graphConfig.innerCircleColor
                innerPaint.style = Paint.Style.FILL
                innerPaint.flags = Paint.ANTI_ALIAS_FLAG
                canvas.drawCircle(
                    pos[0],
                    pos[1],
                    smallRadius,
                    innerPaint
                )
                when (graphConfig.labelType) {
                    LabelType.PERCENT -> {
                        val rect = Rect()
                        val textPaint = TextPaint()
                        textPaint.textSize = graphConfig.labelTextSize
                        textPaint.color = color
                        textPaint.flags = Paint.ANTI_ALIAS_FLAG
                        // The glyph is measured so it can be offset by half its width
                        // horizontally. The same half width is added to y, which lowers the
                        // baseline to roughly centre the glyph on the head.
                        textPaint.getTextBounds("%", 0, "%".length, rect)
                        val halfWidth = (rect.width() / 2).toFloat()
                        canvas.drawText(
                            "%",
                            pos[0] - halfWidth,
                            pos[1] + halfWidth,
                            textPaint
                        )
                    }
                    LabelType.ICON -> {
                        graphConfig.labelImage?.setTint(color)
                        graphConfig.labelImage?.let { icon ->
                            val bitmap = ViewHelpers.drawableToBitmap(icon, 0, 0, null, 3)
                            // These ratios keep the icon's aspect with the longer side scaled to
                            // 1. For example, a 200x100 bitmap gives 1 and 0.5, and a 100x200
                            // bitmap gives 0.5 and 1.
                            val widthRatio =
                                if (bitmap.run { width > height }) 1f else bitmap.width.toFloat() / bitmap.height.toFloat()
                            val heightRatio =
                                if (bitmap.run { width > height }) bitmap.height.toFloat() / bitmap.width.toFloat() else 1f
                            // The icon box is 1.4 times smallRadius. For example, smallRadius 8
                            // gives 11.2, so a 200x100 icon scales to 11x5 after truncation.
                            val size = smallRadius * 2 - smallRadius * 0.6f
                            val scaledBitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                (widthRatio * size).toInt(),
                                (heightRatio * size).toInt(),
                                /* filter= */true
                            )
                            // The icon is offset by half its scaled size so it is centred on the
                            // head position.
                            canvas.drawBitmap(scaledBitmap, pos[0] - scaledBitmap.width / 2f, pos[1] - scaledBitmap.height / 2f, null)
                        }
                    }
                    else -> Log.e(TAG, "${graphConfig.labelType} has not yet been catered for!")
                }
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        // stub no-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // stub no-op
    }

    /**
     * Animatable progress. get returns the fraction last set.
     */
    object ProgressProperty : Property<DashedPathDrawable, Float>(java.lang.Float.TYPE, "progress") {
        override operator fun get(graph: DashedPathDrawable): Float {
            return graph.progressFraction
        }

        /**
         * The fraction is stored as well, so a later draw can redo the scaling after
         * onBoundsChange clears the lengths.
         */
        fun setProgress(graph: DashedPathDrawable, progress: Float) {
            graph.progressFraction = progress
            graph.invalidateSelf()
            for (state in graph.states) {
                val calculatedSize = state.length?.times(progress) ?: 0f
                // progress is a fraction scaled by each state's length and its startPosition +
                // sweepSize. Length 100, progress 0.5, start 0.2, sweep 0.3 gives 25. Before the
                // first draw length is null, so the result is 0 until draw measures the path.
                state.progress = calculatedSize.times(state.startPosition + state.sweepSize)
            }
        }

        override operator fun set(graph: DashedPathDrawable, value: Float) {
            setProgress(graph, value)
        }
    }

    companion object {
        /**
         * Log tag used when a label type has no drawing branch.
         */
        val TAG = DashedPathDrawable::class.simpleName
    }
}
