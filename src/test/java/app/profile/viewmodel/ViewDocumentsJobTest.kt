/*
 * Signs in, loads the customer's documents through DocumentsViewModel, then downloads the first
 * one through DownloadDialogFragment. The test checks the request that reaches Robolectric's
 * shadow DownloadManager: its URL ends with the document's id, and it carries the current session
 * token as a Bearer header.
 */
package app.profile.viewmodel

import android.app.DownloadManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.banking.ui.DownloadDialogFragment
import app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartedApp

/** View documents: the customer's documents load by year; downloading one hands it to the DownloadManager with the session. */
@RunWith(RobolectricTestRunner::class)
class ViewDocumentsJobTest {

    @Test
    fun documentsAreListedByYearAndDownloaded() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[DocumentsViewModel::class.java]
        // await returns once documentsResult holds a value, and requireValue then yields the year
        // sections.
        val sections = StartedApp.await(vm.documentsResult) { vm.launchRequest { vm.loadDocuments() } }.requireValue()
        // Every section must name a year and hold at least one document, so first() on the next
        // line cannot fail.
        assertTrue(sections.isNotEmpty() && sections.all { it.year.isNotBlank() && it.documents.isNotEmpty() })

        val document = sections.first().documents.first()
        DownloadDialogFragment().apply { documents = listOf(document) }
            .show(main.supportFragmentManager, DownloadDialogFragment.TAG)
        // The dialog starts the download only after the fragment transaction and the main looper
        // have run.
        StartedApp.idle()
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0)) // ids count from 0
        assertTrue(request.uri.toString().endsWith("api/v2/documents/${document.id}/download"))
        // source!! fails the test if no session is set, and first throws if the request has no
        // Authorization header.
        assertEquals("Bearer ${AppConfig.instance.source!!.accessToken}", request.requestHeaders.first { it.first == "Authorization" }.second)
    }
}
