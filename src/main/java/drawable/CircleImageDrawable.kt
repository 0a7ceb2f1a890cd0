/*
 * Draws one full stroked ring inset into the drawable's bounds. The stroke is optionally textured
 * by a repeating bitmap shader built from the image, and is tinted unless color is -1. Every draw
 * rebuilds the path, shader and paint from scratch, so nothing is cached between frames. Alpha and
 * color filters are ignored.
 */
package drawable

import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import telnotor.GraphConfig
import app.util.ViewHelpers

/**
 * A drawable to display a radial chart in the form of a circle.
 */
class CircleImageDrawable(private val graphConfig: GraphConfig, private val color: Int, private val image: Drawable?) :
    Drawable() {
    override fun draw(canvas: Canvas) {
        // The stroke is centred on the path, so the rect is inset by half the stroke width to keep
        // the whole ring inside the bounds. For example, bounds 0..100 with stroke 10 give 5..95,
        // a radius of 45 and an outer edge at 50.
        val bounds = RectF(
            bounds.left.toFloat() + graphConfig.strokeWidth / 2,
            bounds.top.toFloat() + graphConfig.strokeWidth / 2,
            bounds.right - graphConfig.strokeWidth / 2,
            bounds.bottom - graphConfig.strokeWidth / 2
        )

        val path = Path()
        path.addCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, Path.Direction.CW)
        val pathMeasure = PathMeasure(path, false)
        val paint = Paint()
        paint.shader = image?.let {
            // The bitmap is made 10% larger than the inset rect using integer division, so a width
            // of 90 becomes 99. It tiles with REPEAT, so it has no visible edge along the ring.
            BitmapShader(
                ViewHelpers.drawableToBitmap(it, bounds.width().toInt() + (bounds.width()
                    .toInt() / 10), bounds.height().toInt() + (bounds.height().toInt() / 10), null, 0),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        }
        paint.strokeWidth = graphConfig.strokeWidth
        // -1 leaves the paint's default color
        if (color != -1) {
            paint.color = color
        }
        // On and off intervals both equal the circumference, and the phase is 0, so the single
        // "on" dash covers the entire circle.
        paint.pathEffect = DashPathEffect(floatArrayOf(pathMeasure.length, pathMeasure.length), 0f)
        paint.style = Paint.Style.STROKE
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.strokeCap = Paint.Cap.BUTT

        canvas.drawPath(path, paint)
    }

    /**
     * Always reported translucent, since only a stroked ring is drawn.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        // stub no-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // stub no-op
    }
}
