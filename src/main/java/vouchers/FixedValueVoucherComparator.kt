/*
 * Orders fixed-value vouchers by their points value in ascending order; compareValues ranks a null
 * value before any other.
 */
package vouchers

import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import java.util.Comparator

class FixedValueVoucherComparator : Comparator<FixedValueVoucher> {
    override fun compare(o1: FixedValueVoucher, o2: FixedValueVoucher): Int {
        return compareValues(o1.points.value, o2.points.value)
    }

}
