/*
 * Source URI, name, title and types of one file to download.
 */
package app.download2

import android.net.Uri

data class FileInfo(val uri: Uri, val filename: String, val title: String, val mimeType: String, val docType: String?)
