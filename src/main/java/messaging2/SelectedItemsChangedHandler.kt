/*
 * Keeps the inbox's multi-select UI in step with the adapter's selection. With at least one
 * selected position, it expands the bottom sheet, shows the count and syncs the select-all
 * checkbox. With no selection, or no adapter, it clears multi-selection and unchecks select-all.
 */
package messaging2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.messaging.fragment.MessagingInboxFragment
import com.ralrerix.myoldmutual.messaging.fragment.setSelectAllState

internal class SelectedItemsChangedHandler(private val fragment: MessagingInboxFragment) : () -> Unit {
    override fun invoke() {
        val selected = fragment.adapter?.selectedPositions
        if (!selected.isNullOrEmpty()) {
            fragment.multiSelectSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            fragment.binding.selectedItemsLabel.text =
                fragment.getString(R.string.messageInbox_label_selected, selected.size)

            val selectedCount = selected.size
            // For example, 3 selected out of 3 selectable checks select-all and skips the
            // multi-select UI update, while 2 out of 3 leaves it unchecked and asks for that
            // update.
            val allItemsAreSelected = selectedCount == fragment.adapter?.selectableCount
            fragment.binding.selectAllCheckBox.setSelectAllState(
                isSelectAllChecked = allItemsAreSelected,
                shouldUpdateMultiSelectUi = !allItemsAreSelected,
            )
        } else {
            fragment.clearMultiSelection()
            fragment.binding.selectAllCheckBox.isChecked = false
        }
    }
}
