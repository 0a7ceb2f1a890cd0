package app.fenvirio.viewmodel

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import java.math.BigDecimal

/** The monthly premium of a quote or application: the sum of its covered members' premiums. */
fun List<CoveredMember>.calculateTotalPremium(): BigDecimal =
    fold(BigDecimal.ZERO) { total, member -> total + member.totalPremium }
