/*
 * Sorts beneficiaries by sortingKey in ascending order. compareValues ranks null lowest, so nulls
 * come first, and a non-Beneficiary element throws on the cast.
 */
package beneficiaries

import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary

class SortingKeyComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Beneficiary).sortingKey, (o2 as Beneficiary).sortingKey)
    }
}
