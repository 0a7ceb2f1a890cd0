/*
 * A deferred call that asks the fragment's view model to fetch the full record of one partial
 * beneficiary, with portfolio set to true. The index is read only when the call is invoked, so an
 * index that is out of range by then throws at that moment.
 */
package beneficiaries

import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.AddExistingBeneficiaryFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary

class FetchFullBeneficiaryAction(private val fragment: AddExistingBeneficiaryFragment, private val beneficiaries: List<PartialBeneficiary>, private val index: Int): () -> Unit {
    override fun invoke() {
        fragment.beneficiariesViewModel.fetchFullBeneficiary(beneficiaries[index], portfolio = true)
    }
}
