/*
 * Whichever drop-down item is chosen, and whatever its position or id, the feedback fragment
 * re-runs its reason validation.
 */
package contactus.feedback

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment

class DropDownSelectionListener(
        private val dropDown: OMDropDown,
        private val feedbackFragment: SubmitRewardsFeedbackFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        feedbackFragment.validateReason()
    }
}
