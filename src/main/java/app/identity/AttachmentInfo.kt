/*
 * Reads a content URI's file extension, display name and size once, at construction, through the
 * ContentResolver. It then formats the size in decimal units: 1 KB is 1000 bytes and 1 MB is 1000
 * KB.
 */
package app.identity

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

class AttachmentInfo(
	uri: Uri,
	context: Context
) {

	val extension: String?

	val displayName: String?

	val sizeBytes: Long

	init {
		context.contentResolver.apply {
			val mime = getType(uri)
			// getType can return null for an unknown URI. The extension is then null, as it is for
			// a MIME type with no known extension.
			extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
			query(
				uri,
				arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
				null,
				null,
				null
			).use { cursor ->
				if (cursor != null && cursor.moveToFirst()) {
					displayName =
						cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
					sizeBytes = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
				} else {
					displayName = null
					// Without a cursor, or when the cursor has no rows, the name is null and the
					// size is 0.
					sizeBytes = 0
				}
			}
		}
	}

	fun sizeInMb(): Double {
		// For example, 2,500,000 bytes gives 2.5.
		return sizeBytes / 1000.0 / 1000.0
	}

	fun formatSize(): String {
		val inKb = sizeBytes / 1000.0
		val inMb = inKb / 1000.0
		// For example, 999,999 bytes gives 999.999 KB, which is truncated to "999 KB". 1,500,000
		// bytes gives "1.50 MB", with the decimal separator taken from the default locale.
		return if (inKb < 1000) {
			"${inKb.toInt()} KB"
		} else {
			"${"%.2f".format(inMb)} MB"
		}
	}
}
