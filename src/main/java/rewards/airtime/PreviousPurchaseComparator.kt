/*
 * Orders previous purchases by their voucher's priority, ascending. Purchases whose vouchers share
 * a priority compare as equal.
 */
package rewards.airtime

import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.PreviousPurchase

internal class PreviousPurchaseComparator : Comparator<PreviousPurchase> {

    override fun compare(purchase1: PreviousPurchase, purchase2: PreviousPurchase): Int =
        compareValues(purchase1.voucher.priority, purchase2.voucher.priority)
}
