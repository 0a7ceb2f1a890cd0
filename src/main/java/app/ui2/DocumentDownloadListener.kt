/*
 * Reports each finished document download to analytics as a document_downloaded event tagged with
 * this listener's scope. Success and failure callbacks share one event builder, and progress
 * updates are ignored. Once the whole batch finishes, the listener removes itself from the
 * activity's session listeners.
 */
package app.ui2

import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import app.download2.DownloadItem
import app.download2.DownloadTracker
import analytics.booleanParam
import app.analytics.AnalyticsParams

class DocumentDownloadListener(private val activity: MainActivity, private val scope: String) : DownloadTracker.DownloadListener {

    override fun onProgress(progressPercent: Float) {
    }

    override fun onFinished(successes: List<DownloadItem>, failures: List<DownloadItem>) {
        activity.sessionListeners.remove(this)
    }

    /**
     * The error code is not sent; only success=false marks the event as a failure.
     */
    override fun onFailed(download: DownloadItem, error: Int) {
        trackDownload(download, false)
    }

    override fun onSucceeded(download: DownloadItem) {
        trackDownload(download, true)
    }

    private fun trackDownload(downloadItem: DownloadItem, success: Boolean) {
        val firebaseAnalytics = MyRalreRixApplication.analytics
        val builder = AnalyticsParams()
        builder.booleanParam("success", success)
        // When the download info is missing, the media_type and doc_type keys are still sent, as
        // empty strings.
        builder.param("media_type", downloadItem.info?.mimeType ?: "")
        builder.param("doc_type", downloadItem.info?.docType ?: "")
        builder.param("size", downloadItem.totalSize)
        builder.bundle.putLong("duration", downloadItem.lastModified)
        builder.param("scope", scope)
        firebaseAnalytics.logEvent("document_downloaded", builder.bundle)
    }
}
