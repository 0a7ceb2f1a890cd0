/*
 * Sorts beneficiaries by sharePercentage in descending order, because o2 is compared against o1.
 * compareValues ranks null lowest, so nulls sort last.
 */
package beneficiaries

import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary

class SharePercentageComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as Beneficiary).sharePercentage, (o1 as Beneficiary).sharePercentage)
    }
}
