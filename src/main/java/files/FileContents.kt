package files

import android.content.Context
import android.net.Uri
import android.util.Base64

/**
 * The document's bytes, read through the content resolver and Base64-encoded (no line breaks) for
 * a JSON upload body. Throws when the document can no longer be opened.
 */
fun Uri.toFileContent(context: Context): String {
    val bytes = requireNotNull(context.contentResolver.openInputStream(this)) { "Cannot open $this" }
        .use { it.readBytes() }
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}
