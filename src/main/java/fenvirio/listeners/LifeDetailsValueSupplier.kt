/*
 * Supplies the relationship type code from the fragment's covered member's cover option, read
 * again on each call.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLifeDetailsFragment

class LifeDetailsValueSupplier(private val fragment: ApplicationLifeDetailsFragment) : Function0<String?> {
    override fun invoke(): String? {
        return fragment.coveredMember.coverOption.relationshipTypeCode
    }
}
