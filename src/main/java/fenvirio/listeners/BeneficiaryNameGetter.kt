package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment

object BeneficiaryNameGetter : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument other than a BeneficiaryOption, including null, throws ClassCastException.
        return (p1 as ApplicationBeneficiaryDetailsFragment.BeneficiaryOption).name
    }
}
