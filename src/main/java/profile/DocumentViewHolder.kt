/*
 * Binds a document row's name and localized creation date. It also switches the row between normal
 * mode, with the kebab menu shown, and edit mode, with the checkbox shown. setSelected reads
 * editMode, so it only shows a check after setChecked(true).
 */
package profile

import android.view.View
import com.ralrerix.myoldmutual.databinding.ListitemDocumentBinding
import com.ralrerix.myoldmutual.profile.model.Document
import app.ui.list.CheckableViewHolder
import app.localization.Localization

class DocumentViewHolder(view: View) : CheckableViewHolder(view) {
    private val binding by lazy { ListitemDocumentBinding.bind(itemView) }
    private var editMode = false
    override fun bind(item: Any) {
        when (item) {
            is Document -> binding.content.apply {
                value = item.name
                description = item.creationDate.format(Localization.dateFormatter())
            }
            else -> { /* do nothing */ }
        }
    }

    override fun setChecked(isEditMode: Boolean) {
        editMode = isEditMode
        // INVISIBLE keeps the checkbox's space in the layout outside edit mode.
        binding.checkbox.visibility = when {
            isEditMode -> View.VISIBLE
            else -> View.INVISIBLE
        }
        binding.kebabMenu.visibility = when {
            isEditMode -> View.GONE
            else -> View.VISIBLE
        }
        // Leaving edit mode clears any check, so a stale tick doesn't reappear later.
        if (!isEditMode) {
            binding.checkbox.isChecked = false
        }
    }

    override fun setSelected(selected: Boolean) {
        binding.checkbox.isChecked = editMode && selected
    }


}
