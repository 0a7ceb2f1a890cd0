package app.imagefilter

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import com.squareup.picasso.Transformation as ImageTransformation
import kotlin.math.max

/**
 * Fills ImageView with image as centerCrop but it also makes sure the image
 * scaled down as much as possible.
 */
class FillCropTransformation(
    private val imageView: View,
    private val offset: Int?,
) : ImageTransformation {
    override fun key(): String = "FillCropTransformation(imageView=${imageView.hashCode()})"

    override fun transform(source: Bitmap): Bitmap {
        val targetWidth = imageView.measuredWidth
        val targetHeight = imageView.measuredHeight

        // Both ratios are height over width, so a larger value is taller. For example, a 1000x2000
        // source gives 2.0 and a 500x500 view gives 1.0, so that bitmap counts as tall.
        val sourceAspectRatio = source.height / source.width.toFloat()
        val targetAspectRatio = targetHeight / targetWidth.toFloat()

        val isTallBitmap = sourceAspectRatio >= targetAspectRatio

        // A tall bitmap is fitted to the width and overflows in height; otherwise it is fitted to
        // the height and overflows in width. The example above scales to 500x1000.
        val scaledWidth =
            if (isTallBitmap) {
                targetWidth
            } else {
                (targetHeight / sourceAspectRatio).toInt()
            }

        val scaledHeight =
            if (isTallBitmap) {
                (targetWidth * sourceAspectRatio).toInt()
            } else {
                targetHeight
            }

        val scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)

        // Calculate X, Y offset for the bitmap to be in the center
        val leftOffset =
            if (isTallBitmap) {
                0f
            } else {
                ((scaledBitmap.width - targetWidth) / 2f)
            }

        // Continuing the example, (1000 - 500) / 2 = 250 px is trimmed from the top to centre the
        // image.
        val topOffset =
            if (isTallBitmap) {
                ((scaledBitmap.height - targetHeight) / 2f)
            } else {
                0f
            }

        // Calculate X, Y offset on the bitmap
        val xOffset = leftOffset.toInt()
        val yOffset =
            if (isTallBitmap) {
                // A non-null offset moves the crop window up from the centre. It is clamped at 0
                // so the y passed to createBitmap never goes negative.
                if (offset != null) {
                    // Shift up by the offset, but never above the top of the bitmap.
                    max(0f, (topOffset - offset).toFloat()).toInt()
                } else {
                    topOffset.toInt()
                }
            } else {
                0
            }

        // Now I simply need to crop the ImageView size around the center point.
        val croppedBitmap =
            Bitmap.createBitmap(
                scaledBitmap,
                xOffset,
                yOffset,
                targetWidth,
                targetHeight,
            )
        // Unless it is returned itself, the source is recycled, so it must not be drawn or read
        // after this returns.
        if (croppedBitmap !== source) {
            source.recycle()
        }

        return croppedBitmap
    }

    companion object Companion {
        private val paint = Paint()

        init {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }
}
