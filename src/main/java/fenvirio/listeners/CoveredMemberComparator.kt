/*
 * Orders covered members by the declaration order of their directFamilyType; compareValues puts
 * members with no type first.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember

class CoveredMemberComparator : Comparator<CoveredMember> {

    override fun compare(o1: CoveredMember, o2: CoveredMember): Int {
        return compareValues(o1.directFamilyType?.ordinal, o2.directFamilyType?.ordinal)
    }
}
