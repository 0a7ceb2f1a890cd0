/*
 * Saves a bitmap as a JPEG file named "landingImage" and finds that file again later. getImageFile
 * checks the app's internal files directory first and the external files directory second, so an
 * internal copy wins if both exist.
 */
package app.landing

import android.content.Context
import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class LandingImageStore {
    fun getImageFile(context: Context): File? {
        val internalImage = File(context.filesDir, "landingImage")
        val externalImage = File(context.getExternalFilesDir(null), "landingImage")
        if (internalImage.exists())
            return internalImage
        else if (externalImage.exists())
            return externalImage
        else
            return null
    }

    /**
     * Compresses to JPEG at quality 100 fully in memory first, then writes the bytes to
     * "landingImage" inside the tempFile directory; both streams are closed by use.
     */
    fun saveBitmap(bitmap: Bitmap, tempFile: File?) {
        val imgByte : ByteArray = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.toByteArray()
        }
        // overwriting the old image if any
        BufferedOutputStream(FileOutputStream(File(tempFile, "landingImage"))).use {
            it.write(imgByte)
        }
    }

    companion object {
        /**
         * Holds the class's simple name, "LandingImageStore".
         */
        val logTag = LandingImageStore::class.simpleName
    }
}
