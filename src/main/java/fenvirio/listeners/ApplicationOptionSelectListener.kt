/*
 * Reacts to any pick in the drop-down by asking the life details fragment to re-run its title
 * validation; the position and id arguments are not used.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLifeDetailsFragment
import com.ralrerix.myoldmutual.model.BasicInputOption

class ApplicationOptionSelectListener(
    private val dropDown: OMDropDown,
    private val fragment: ApplicationLifeDetailsFragment
) : OMDropDown.OnItemSelectedListener {

    override fun onItemSelected(pos: Int, id: Int) {
        val item: BasicInputOption? = dropDown.selectedItem as? BasicInputOption
        fragment.validateTitle()
    }
}
