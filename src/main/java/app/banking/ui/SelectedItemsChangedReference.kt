/*
 * Keeps the documents bottom sheet in step with the selection: expanded while at least one
 * position is selected, otherwise reset by the fragment.
 */
package app.banking.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment

internal class SelectedItemsChangedReference(
    private val fragment: ViewDocumentsFragment
) : () -> Unit {

    override fun invoke() {
        val positions = fragment
            .documentsAdapter
            ?.selectedPositions

        // A missing adapter counts as no selection, so the sheet is reset.
        val selectedItems = positions != null &&
                positions.isNotEmpty()

        if (selectedItems) {
            fragment
                .sheetBehavior
                .state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            fragment.resetBottomSheet()
        }
    }
}
