/*
 * Feeds download-tracker events into the download dialog: progress drives its bar, per-item
 * failures are only logged, and the final callback swaps the bar for a tick, shows the saved count
 * and schedules the dialog's dismissal three seconds later.
 */
package app.banking.ui

import android.util.Log
import android.view.View
import app.download2.DownloadItem
import app.download2.DownloadTracker
import app.fragment.ext.setQuantityTextFormatted
import app.interop.logError
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R

internal class DownloadProgressListener(val fragment: DownloadDialogFragment) : DownloadTracker.DownloadListener {

    override fun onSucceeded(download: DownloadItem) {}

    override fun onFailed(download: DownloadItem, reason: Int) {
        Log.e(
            DownloadDialogFragment.TAG,
            "File failed to download. ID: ${download.downloadId}; Reason: $reason;"
        )
    }

    override fun onProgress(progress: Float) {
        // Progress arrives as a fraction; 0.425 becomes 42 because toInt truncates.
        fragment.binding.progressBar.progress = (progress * 100).toInt()
    }

    override fun onFinished(successes: List<DownloadItem>, failures: List<DownloadItem>) {
        // If all downloads are finished, update the view and dismiss the dialog.
        val total = successes.size + failures.size
        // The total includes failures, but the text counts only saved items: 3 successes and 1
        // failure read as 3.
        fragment.binding.progressText.setQuantityTextFormatted(
            R.plurals.document_documentsDownloaded,
            successes.size,
            successes.size
        )
        fragment.binding.tickIcon.visibility = View.VISIBLE
        fragment.binding.progressBar.visibility = View.GONE

        try {
            // Dismissal runs through the fragment's handler after 3000 ms; an
            // IllegalStateException here is logged as a warning and swallowed, and any other
            // exception goes to the app logger instead of propagating.
            fragment.handler.value.postDelayed(fragment.dismissRunnable, 3000)
        } catch (e: IllegalStateException) {
            Log.w(DownloadDialogFragment.TAG, "Swallowing IllegalStateException caused by handler trying to dismiss dialog.")
        } catch (e: Exception) {
            MyRalreRixApplication.logger.logError(
                DownloadDialogFragment.TAG,
                "Exception occurred while trying to dismiss downloads dialog",
                e
            )
        }
    }
}
