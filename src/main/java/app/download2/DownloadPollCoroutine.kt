/*
 * Polls DownloadManager until every download in entries reaches a success or failure status, and
 * reports through the tracker's listeners. Each pass queries again, walks all rows, records each
 * id once when it turns terminal and recomputes overall progress. The cursor is closed and the
 * coroutine yields between passes. Listeners first get onProgress(0) and last get onFinished.
 */
package app.download2

import android.app.DownloadManager
import android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
import android.app.DownloadManager.COLUMN_ID
import android.app.DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP
import android.app.DownloadManager.COLUMN_REASON
import android.app.DownloadManager.COLUMN_STATUS
import android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES
import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_SUCCESSFUL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

class DownloadPollCoroutine(private val downloadManager: DownloadManager, private val query: DownloadManager.Query, private val tracker: DownloadTracker, private val entries: Map<Long, FileInfo>) {

    suspend fun CoroutineScope.invoke() {
        var downloadBeginTime: Long = System.currentTimeMillis()

        val successful = mutableListOf<DownloadItem>()
        val failed = mutableListOf<DownloadItem>()
        // Ids already reported; the set keeps an id from being reported twice across passes.
        val finished = sortedSetOf<Long>()
        var downloadCursor = downloadManager.query(query)
        var percentageProgress = 0.0f

        tracker.notifyListeners { onProgress(0.0f) }

        // Stops when the query returns no rows or finished holds as many ids as entries.
        outer@ while (downloadCursor.moveToFirst() && finished.size < entries.size) {

            var bytesSoFar = 0
            var totalSize = 0

            inner@ do {
                val newBytesSoFar = with(tracker) { downloadCursor.getIntColumn(COLUMN_BYTES_DOWNLOADED_SO_FAR) }
                val newTotalSize = with(tracker) { downloadCursor.getIntColumn(COLUMN_TOTAL_SIZE_BYTES) }

                // Sums over every row in this pass, so progress covers the whole batch.
                bytesSoFar += newBytesSoFar
                totalSize += newTotalSize

                val downloadId = downloadCursor.getLong(downloadCursor.getColumnIndex(COLUMN_ID))
                val status = with(tracker) { downloadCursor.getIntColumn(COLUMN_STATUS) }

                if (downloadId !in finished && status in DownloadTracker.terminalStatuses) {
                    // Time from the start, or from the previous completion, to this row's
                    // last-modified timestamp; it is stored as DownloadItem.lastModified.
                    val duration = downloadCursor.getLong(downloadCursor.getColumnIndex(COLUMN_LAST_MODIFIED_TIMESTAMP)) - downloadBeginTime
                    // info is null when the id is absent from entries.
                    val currentItem = DownloadItem(downloadId, duration, newTotalSize, entries[downloadId])
                    finished += downloadId
                    when (status) {
                        STATUS_SUCCESSFUL -> {
                            successful += currentItem
                            tracker.notifyListeners { onSucceeded(currentItem) }
                        }
                        STATUS_FAILED -> {
                            failed += currentItem
                            val reason = with(tracker) { downloadCursor.getIntColumn(COLUMN_REASON) }
                            tracker.notifyListeners { onFailed(currentItem, reason) }
                        }
                    }
                    downloadBeginTime = System.currentTimeMillis()
                }
            } while (downloadCursor.moveToNext())

            val newPercentageProgress = (bytesSoFar.toFloat() / totalSize.toFloat()).let {
                // Outside 0..1, such as with a negative total, progress falls back to the share of
                // finished downloads, e.g. 2 of 5 gives 0.4.
                if (it < 0.0 || it > 1.0) {
                    finished.size.toFloat() / entries.size.toFloat()
                } else {
                    it
                }
            }

            // Progress only ever rises; a 0/0 ratio gives NaN, which passes the range check but
            // fails this comparison, so nothing is sent.
            if (newPercentageProgress > percentageProgress) {
                percentageProgress = newPercentageProgress
                tracker.notifyListeners { onProgress(newPercentageProgress) }
            }

            // isActive belongs to the receiver scope; on cancellation the loop exits, but
            // onFinished still fires with the results so far.
            if (!isActive) {
                break@outer
            }

            downloadCursor.close()
            yield()
            downloadCursor = downloadManager.query(query)
        }

        downloadCursor.close()
        tracker.notifyListeners { onFinished(successful, failed) }
    }
}
