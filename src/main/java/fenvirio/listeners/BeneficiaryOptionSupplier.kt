/*
 * Supplies the code of the fragment's current relationship option, or null when no option is set.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment

class BeneficiaryOptionSupplier(private val fragment: ApplicationBeneficiaryDetailsFragment) : Function0<String?> {
    override fun invoke(): String? {
        return fragment.relationshipOption?.code
    }
}
