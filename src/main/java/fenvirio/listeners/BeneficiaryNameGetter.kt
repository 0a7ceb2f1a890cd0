package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment

object BeneficiaryNameGetter : (ApplicationBeneficiaryDetailsFragment.BeneficiaryOption) -> String {
    override fun invoke(p1: ApplicationBeneficiaryDetailsFragment.BeneficiaryOption): String {
        // Any argument other than a BeneficiaryOption, including null, throws ClassCastException.
        return p1.label
    }
}
