/*
 * Click handler whose constructor type picks the behaviour: 0 toggles the adapter's selection
 * mode, 1 does nothing, and any other value downloads the selected documents.
 */
package app.banking.ui

import android.view.View
import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment
import com.ralrerix.myoldmutual.profile.model.Document

internal class ViewDocumentsClickListener(val fragment: ViewDocumentsFragment, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.documentsAdapter?.apply { selectionMode = !selectionMode }
            1 -> {}
            else -> {
                val adapter = fragment.documentsAdapter
                if (adapter != null) {
                    // Each selected position is converted with toInt and its adapter item cast to
                    // Document; the list goes to a new download dialog, which becomes the
                    // fragment's bottom sheet, and selection mode is then switched off.
                    val documents = adapter.selectedPositions.map { adapter[it.toInt()] as Document }
                        .toTypedArray()

                    val downloadDialog = DownloadDialogFragment()
                    downloadDialog.documents = documents.asList()
                    downloadDialog.show(
                        fragment.parentFragmentManager,
                        DownloadDialogFragment.TAG
                    )
                    fragment.bottomSheetDialog = downloadDialog
                    adapter.selectionMode = false
                }
            }
        }
    }
}
