/*
 * Submit callback for a loyalty number input. It shows the shared loader and records the
 * submitting input binding on the fragment. It then clears the view model's previous update result
 * and launches updateLoyaltyNumber with this field's loyaltyProgramId and the entered number.
 */
package app.rewards.listeners

import app.rewards.promotions.updateLoyaltyNumber
import loading.LoaderHolder
import com.ralrerix.myoldmutual.databinding.ViewLoyaltyNumberInputBinding
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.LoyaltyNumberInputField

class SubmitLoyaltyNumberAction (
    val detailFragment: PromotionDetailFragment,
    val loyaltyField: LoyaltyNumberInputField
) : (ViewLoyaltyNumberInputBinding, String) -> Unit {
    override fun invoke(binding: ViewLoyaltyNumberInputBinding, loyaltyNumber: String) {
        LoaderHolder.loader.show()

        // The fragment keeps only the latest submitted binding, so a second submission replaces
        // it.
        detailFragment.submittedLoyaltyNumberInputViewBinding = binding

        detailFragment.viewModel
            .let { vm ->
                vm.reset(vm.updateResult)
                vm.launch {
                    vm.updateLoyaltyNumber(
                        loyaltyProgramId = loyaltyField.loyaltyProgramId,
                        loyaltyNr = loyaltyNumber
                    )
                }
            }
    }

}
