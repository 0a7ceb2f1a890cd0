/*
 * Describes one finished download, as built by DownloadPollCoroutine.
 */
package app.download2

class DownloadItem(val downloadId: Long, val lastModified: Long, val totalSize: Int, val info: FileInfo?) {
}
