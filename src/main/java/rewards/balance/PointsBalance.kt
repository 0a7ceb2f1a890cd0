package rewards.balance

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.core.model.OMRewards
import com.ralrerix.myoldmutual.rewards.model.landing.Snapshot
import java.math.BigDecimal
import java.math.RoundingMode

/** The customer's points balance and what it is worth. */
data class PointsBalance(val points: OMRewards, val value: OMCurrency) {
    constructor(snapshot: Snapshot) : this(snapshot.points, snapshot.monetaryValue)

    /** Rand per point, from the balance and its worth; zero while there are no points. */
    val conversionRate: BigDecimal
        get() = if (points.value.signum() == 0) BigDecimal.ZERO else value.value.divide(points.value, 4, RoundingMode.HALF_UP)
}
