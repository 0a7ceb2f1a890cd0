/*
 * Function object that reports whether a beneficiary option may be selected, by reading its
 * selectable flag.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment

object BeneficiaryEnabledGetter: (ApplicationBeneficiaryDetailsFragment.BeneficiaryOption) -> Boolean {
    override fun invoke(option: ApplicationBeneficiaryDetailsFragment.BeneficiaryOption): Boolean {
        return option.selectable
    }
}
