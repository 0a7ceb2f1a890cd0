/*
 * Orders offerings by ascending priority, so lower priority values come first when sorting.
 */
package rewards.airtime

import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.Offering

internal class OfferingComparator<T> : Comparator<Offering> {

    override fun compare(offering1: Offering, offering2: Offering): Int =
        compareValues(offering1.priority, offering2.priority)
}
