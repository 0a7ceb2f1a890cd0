/*
 * Orders items, cast to covered members, by first name; a missing name or missing personal
 * information sorts first.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember

class CoveredMemberSurnameComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as CoveredMember).personalInformation?.firstName, (second as CoveredMember).personalInformation?.firstName)
    }
}
