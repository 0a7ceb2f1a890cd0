/*
 * Applies the plan picked in the drop-down to the quote fragment, then refreshes the error shown
 * on the cover category drop-down.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteDetailsFragment
import com.ralrerix.myoldmutual.fenvirio.model.PlanDetails

class PlanDetailsDropDownListener(
    private val dropDown: OMDropDown,
    private val fragment: QuoteDetailsFragment
) : OMDropDown.OnItemSelectedListener {

    override fun onItemSelected(pos: Int, id: Int) {
        // An empty or non-PlanDetails selection reaches applyPlanSelection as null.
        val item: PlanDetails? = dropDown.selectedItem as? PlanDetails
        fragment.applyPlanSelection(item)
        val coverCategoryDropDown = fragment.binding.coverCategoryDropDown
        coverCategoryDropDown.shouldShowError()
        // The first argument is the negation of a fresh shouldShowError call, paired with the
        // empty-cover-category message.
        coverCategoryDropDown.setErrorResource(
            !coverCategoryDropDown.shouldShowError(),
            R.string.fenvirio_error_quoteDetailsCoverCategoryEmpty
        )
    }
}
