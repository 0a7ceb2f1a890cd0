/*
 * Opens the download dialog for a single document and stores it on the fragment as its current
 * bottom sheet, the same steps the multi-select download uses for several documents.
 */
package app.banking.ui

import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment
import com.ralrerix.myoldmutual.profile.model.Document

internal class DocumentSelectionAction(val fragment: ViewDocumentsFragment, val document: Document) : () -> Unit {

    override fun invoke() {
        val documents = arrayOf(document)
        val downloadDialog = DownloadDialogFragment()
        downloadDialog.documents = documents.asList()
        downloadDialog.show(fragment.parentFragmentManager, DownloadDialogFragment.TAG)
        fragment.bottomSheetDialog = downloadDialog
    }
}
