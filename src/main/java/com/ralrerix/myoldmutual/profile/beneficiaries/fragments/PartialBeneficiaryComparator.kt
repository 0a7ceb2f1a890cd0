/*
 * Orders partial beneficiaries by display name in natural order; compareValues puts null before
 * any other value.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import java.util.Comparator

class PartialBeneficiaryComparator :
        Comparator<PartialBeneficiary> {

    override fun compare(o1: PartialBeneficiary, o2: PartialBeneficiary): Int {
        return compareValues(
            o1.displayName,
            o2.displayName
        )
    }
}
