/*
 * Formats a float premium as currency text using the fragment's context.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteDetailsFragment
import app.formatting.toCurrency
import java.math.BigDecimal

class PremiumAmountFormatter(private val fragment: QuoteDetailsFragment) : (Float) -> String {
    override fun invoke(value: Float): String {
        // Going through the float's string form keeps its short decimal: 0.1f becomes BigDecimal
        // 0.1, not its long binary expansion. requireContext throws if the fragment is not
        // attached.
        return BigDecimal((value as Number).toFloat().toString()).toCurrency(fragment.requireContext()).formattedValue
    }
}
