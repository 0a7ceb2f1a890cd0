package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment

object BeneficiaryEnabledGetter: (ApplicationBeneficiaryDetailsFragment.BeneficiaryOption) -> Boolean {
    override fun invoke(p1: ApplicationBeneficiaryDetailsFragment.BeneficiaryOption): Boolean {
        // Any argument other than a BeneficiaryOption, including null, throws ClassCastException.
        return p1.selectable
    }
}
