/*
 * Applies the cover option picked in the drop-down to the quote fragment, then refreshes the error
 * shown on the relationship drop-down.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteDetailsFragment

class CoverOptionDropDownListener(
    private val dropDown: OMDropDown,
    private val fragment: QuoteDetailsFragment
) : OMDropDown.OnItemSelectedListener {

    override fun onItemSelected(pos: Int, id: Int) {
        // An empty or non-CoverOption selection reaches applyCoverOption as null.
        val item: CoverOption? = dropDown.selectedItem as? CoverOption
        fragment.applyCoverOption(item)
        val relationshipDropDown = fragment.binding.relationshipDropDown
        relationshipDropDown.shouldShowError()
        // The first argument is the negation of a fresh shouldShowError call, paired with the
        // empty-relationship message.
        relationshipDropDown.setErrorResource(
            !relationshipDropDown.shouldShowError(),
            R.string.fenvirio_error_quoteDetailsRelationshipEmpty
        )
    }
}
