/*
 * A bottom sheet that turns each entry of documents into one DownloadManager request when its view
 * is created, so documents must be set before the sheet is shown. The enqueued download ids key a
 * map to each file's details. That map, a query filtered to the same ids and a tracker reporting
 * to DownloadProgressListener are handed to a polling coroutine. The coroutine runs on the view's
 * lifecycle scope, so it is cancelled when the view is destroyed.
 */
package app.banking.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.download2.DownloadPollCoroutine
import app.download2.DownloadTracker
import app.download2.FileInfo
import app.network.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.myoldmutual.databinding.FragmentDocumentsDownloadProgressActionSheetBinding
import com.ralrerix.myoldmutual.profile.model.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Downloads the chosen documents (GET api/v2/documents/{id}/download, with the session's bearer
 * token) through the system DownloadManager into Downloads, and shows their progress until all are
 * finished; then it dismisses itself.
 */
class DownloadDialogFragment : BottomSheetDialogFragment() {

    var documents: List<Document> = emptyList()

    lateinit var binding: FragmentDocumentsDownloadProgressActionSheetBinding

    /**
     * The handler is created only on first use. onDestroyView checks isInitialized, so it never
     * builds a Handler just to clear it.
     */
    val handler = lazy { Handler(Looper.getMainLooper()) }

    val dismissRunnable = Runnable { if (isAdded) dismissAllowingStateLoss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDocumentsDownloadProgressActionSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val token = AppConfig.instance.source?.accessToken
        // associate keys each FileInfo by the id that enqueue returns, so every request is queued
        // here before any polling starts. Uri.encode escapes the document id, so characters such
        // as / stay inside one path segment.
        val entries = documents.associate { document ->
            val uri = Uri.parse(ApiClient.retrofit.baseUrl().toString()).buildUpon()
                .appendEncodedPath("api/v2/documents/${Uri.encode(document.id)}/download").build()
            // The file is saved as the document's name plus .pdf in the public Downloads folder,
            // so Statement becomes Statement.pdf.
            val filename = "${document.name}.pdf"
            val request = DownloadManager.Request(uri)
                .setTitle(document.name)
                .setDescription(document.description)
                .setMimeType("application/pdf")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            // The bearer header is added only when a token exists and is not empty. Otherwise the
            // request is sent without it.
            if (!token.isNullOrEmpty()) request.addRequestHeader("Authorization", "Bearer $token")
            downloadManager.enqueue(request) to FileInfo(uri, filename, document.name, "application/pdf", null)
        }
        val tracker = DownloadTracker(requireActivity() as AppCompatActivity, lifecycleScope, listOf(DownloadProgressListener(this)))
        // The spread passes every enqueued id, so one query reports all the downloads together.
        val query = DownloadManager.Query().setFilterById(*entries.keys.toLongArray())
        val poll = DownloadPollCoroutine(downloadManager, query, tracker, entries)
        // The poll re-queries in a loop; the tracker hands its progress to the UI thread itself.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { with(poll) { invoke() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (handler.isInitialized()) handler.value.removeCallbacks(dismissRunnable)
    }

    companion object {
        const val TAG = "DownloadDialogFragment"
    }
}
