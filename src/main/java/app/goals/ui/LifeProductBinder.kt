/*
 * Binds a single lives-covered entry onto an item view: the insured name, decorated value, value
 * description and product name always, and the policy number only when it exists.
 */
package app.goals.ui

import android.view.View
import com.ralrerix.myoldmutual.databinding.ViewGoalLifeProductBinding
import com.ralrerix.myoldmutual.goals.model.drilldown.LifeCoveredDetail

internal object LifeProductBinder : (LifeCoveredDetail, View) -> Unit {
    /** This binder, as the lives-covered screen takes it. */
    val bindProduct: LifeProductBinder get() = this


    override fun invoke(item: LifeCoveredDetail, itemView: View) {
        val binding = ViewGoalLifeProductBinding.bind(itemView)
        binding.lifeCovered.text = item.name

        binding.value.text = item.value.decoratedValue
        binding.description.text = item.valueDescription
        binding.productName.text = item.product.name

        // When the policy number is null, that view keeps its current text and visibility, since
        // nothing here hides or clears it.
        item.product.policyNumber?.let {
            binding.policyNumber.text = it
            binding.policyNumber.visibility = View.VISIBLE
        }
    }
}
