/*
 * Function object that maps a beneficiary option to its label, so it can be passed where a text
 * getter is expected.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment

object BeneficiaryNameGetter : (ApplicationBeneficiaryDetailsFragment.BeneficiaryOption) -> String {
    override fun invoke(option: ApplicationBeneficiaryDetailsFragment.BeneficiaryOption): String {
        return option.label
    }
}
