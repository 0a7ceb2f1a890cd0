package fenvirio.listeners

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember

class CoveredMemberSurnameComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Orders by first name; null names or missing information sort first.
        return compareValues((p0 as CoveredMember).personalInformation?.firstName, (p1 as CoveredMember).personalInformation?.firstName)
    }
}
