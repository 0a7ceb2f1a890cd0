/*
 * When a Document in the list is tapped, opens an action sheet titled with its name whose action
 * starts that document's download, and records the sheet as the fragment's bottom sheet; other
 * items are ignored.
 */
package app.banking.ui

import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment
import com.ralrerix.myoldmutual.profile.model.Document

internal class OnItemClickedReference(
    private val fragment: ViewDocumentsFragment
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        if (item is Document) {
            val action = DocumentSelectionAction(fragment, item)
            val listener = DocumentActionSheet(item.name, null, action)
            listener.show(fragment.parentFragmentManager, DocumentActionSheet.TAG)
            fragment.bottomSheetDialog = listener
        }
    }
}
