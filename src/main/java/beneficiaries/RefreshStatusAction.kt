/*
 * Re-fetches only the data that has not loaded successfully. For example, with beneficiaries
 * SUCCESS and landing data failed, the call passes landing=false and referenceData=true.
 */
package beneficiaries

import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryFragment

class RefreshStatusAction(private val fragment: BeneficiaryFragment): () -> Unit {
    override fun invoke() {
        fragment.run {
            getBeneficiaryData(
                landing = beneficiariesFetchState != LoadState.SUCCESS,
                referenceData = landingFetchState != LoadState.SUCCESS)
        }
    }
}
