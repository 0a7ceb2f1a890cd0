/*
 * Orders partners by ascending category code; compareValues ranks a null code first.
 */
package vouchers

import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import java.util.Comparator

class PartnerComparator : Comparator<Partner> {
    override fun compare(o1: Partner, o2: Partner): Int {
        return compareValues(o1.categoryCode, o2.categoryCode)
    }

}
