/*
 * Shows the adviser contact card for goals, using goal view data held in the activity-scoped
 * GoalsViewModel, so that data is shared with other fragments of the same activity. Once the view
 * exists, a ResourceObserver is attached to goalsViewData. A successful result that has a value
 * fills in the card's initials, full name, optional review date and click dispatch, then hides the
 * shimmer placeholders. The observer's trailing handler shows the placeholders instead.
 */
package app.goals2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.result.ResourceObserver
import app.localization.Localization
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.SectionGoalsContactBinding
import com.ralrerix.myoldmutual.goals.model.GoalsView
import goals.viewmodel.GoalsViewModel
import kotlin.reflect.full.staticFunctions
import app.listeners.DispatchingClickListener
import kotlin.reflect.KFunction

class GoalsContactFragment : Fragment(R.layout.section_goals_contact) {
    // The binding's static "bind" function is looked up by name.
    private val binding: SectionGoalsContactBinding by FragmentViewBindingDelegate(
        SectionGoalsContactBinding::class.staticFunctions.firstOrNull { it.name == "bind" } as? KFunction<SectionGoalsContactBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    private val viewModel: GoalsViewModel by activityViewModels()

    /**
     * Swaps the card and the shimmers. INVISIBLE keeps both in the layout, so the swap causes no
     * jump, and the card cannot take focus while loading.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.adviserCard.isFocusable = !isLoading
        binding.adviserCard.visibility = if (!isLoading) View.VISIBLE else View.INVISIBLE
        binding.shimmers.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    private val viewState: ResourceObserver<GoalsView> = ResourceObserver(
        onSuccess = {
            if (!it.isSuccessful || !it.hasValue()) return@ResourceObserver
            with(it.getValue()) {
                // Only the first adviser is shown; first() throws if the list is empty.
                val adviser = adviserSection.advisers.first()
                with(binding) {
                    adviserInitials.setText(adviser.initials)
                    // A missing last name is formatted as an empty string rather than as null.
                    adviserName.setText(getString(
                        R.string.format_fullName, adviser.firstName, adviser.lastName ?: ""
                    ))
                    // Dynamically also hide/show value labels if required and clear content of "review date" if
                    // applicable.
                    val date = adviserSection.reviewDate
                    reviewDateContainer.visibility = if (date != null) View.VISIBLE else View.GONE
                    adviserReviewDate.setValue(date?.format(Localization.dateFormatter()))
                    adviserCard.setOnClickListener(DispatchingClickListener(this@GoalsContactFragment, adviser))
                    setLoading(false)
                }
        } }) { setLoading(true) }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume with a
       // new view.
       viewModel.goalsViewData.observe(viewLifecycleOwner, viewState)
   }
}
