package app.fenvirio.viewmodel

import com.ralrerix.myoldmutual.fenvirio.model.Rate

/**
 * Looks up the monthly premium of a plan's [rates] for the chosen product and age; set
 * [productCode] and [age] as the user picks them, then ask [premiumFor] a cover amount.
 */
class PremiumRateCalculator(private val rates: List<Rate>) {
    var productCode: String? = null
    var age: Int? = null

    /** Product codes match ignoring case; the cover amount must match exactly. Null when no rate fits. */
    fun premiumFor(coverAmount: Int): Int? = rates.firstOrNull {
        it.productCode.equals(productCode, ignoreCase = true) && it.ageRange.contains(age) && it.coverAmount == coverAmount
    }?.premium
}
