/*
 * Quote request carrying the total premium and covered members; the BigDecimal premium needs a
 * registered contextual serializer.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class FenviRioQuoteRequest(
    @Contextual
    val totalPremium: BigDecimal,
    val coveredMembers: List<CoveredMember>
)
