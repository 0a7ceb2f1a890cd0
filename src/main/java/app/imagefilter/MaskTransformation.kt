/*
 * Cuts an image to the shape of a mask drawable. The mask is drawn onto a new transparent bitmap
 * the size of the source. The source is then drawn over it with SRC_IN, so it stays only where the
 * mask drew opaque pixels.
 */
package app.imagefilter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import com.squareup.picasso.Transformation as ImageTransformation

class MaskTransformation(private val mask: Drawable?) : ImageTransformation {
    /**
     * The cache key depends only on the mask's hashCode.
     */
    override fun key(): String = "MaskTransformation(mask=${mask.hashCode()})"

    override fun transform(source: Bitmap): Bitmap {
        val backgroundBitmap =
            Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(backgroundBitmap)

        // order here determines which image is on top
        mask?.setBounds(0, 0, source.width, source.height)
        mask?.draw(canvas)
        // With a null mask the canvas stays transparent, so SRC_IN leaves the output fully
        // transparent.
        canvas.drawBitmap(source, 0f, 0f, maskPaint)

        // The source is always recycled here, so callers must not draw or read it afterwards.
        source.recycle()

        return backgroundBitmap
    }

    companion object Companion {
        private val maskPaint = Paint()

        init {
            // PorterDuff.Mode.SRC_IN: Keep the source only where it overlaps the destination.
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }
}
