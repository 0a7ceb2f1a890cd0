/*
 * Holds the listeners for a batch of downloads and delivers every callback on the activity's UI
 * thread; the poll coroutine uses it for cursor reads and notifications.
 */
package app.download2

import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_SUCCESSFUL
import android.database.Cursor
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

class DownloadTracker(private val activity: AppCompatActivity, private val scope: CoroutineScope, private val listeners: List<DownloadListener>) {

    companion object {

        /**
         * Statuses after which a download counts as finished.
         */
        val terminalStatuses = arrayOf(STATUS_FAILED, STATUS_SUCCESSFUL)
    }

    interface DownloadListener {

        fun onProgress(progress: Float)
        fun onFinished(successful: List<DownloadItem>, failed: List<DownloadItem>)
        fun onFailed(item: DownloadItem, reason: Int)
        fun onSucceeded(item: DownloadItem)
    }

    fun Cursor.getIntColumn(name: String): Int = getInt(getColumnIndex(name))

    fun notifyListeners(action: DownloadListener.() -> Unit) {
        // runOnUiThread runs at once on the UI thread and otherwise posts the call.
        activity.runOnUiThread {
            listeners.forEach {
                it.action()
            }
        }
    }
}
