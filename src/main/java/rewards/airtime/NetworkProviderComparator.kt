/*
 * Orders network providers by comparing their names in ascending natural order.
 */
package rewards.airtime

import com.ralrerix.myoldmutual.rewards.model.spend.common.NetworkProvider

internal class NetworkProviderComparator : Comparator<NetworkProvider> {

    override fun compare(provider1: NetworkProvider, provider2: NetworkProvider): Int =
        compareValues(provider1.name, provider2.name)
}
