/*
 * Normalizes sections in place, dividing each value by the given total, or by the values' own sum
 * when the total is null.
 */
package app.telnotor

import com.duartbreedt.radialgraph.exceptions.GraphConfigException

import java.math.BigDecimal
import java.math.RoundingMode

internal class SectionList(sections: List<Section2>, total: BigDecimal?) {
    val sections: List<Section2>

    init {
        var sumValue = BigDecimal.ZERO
        for (section in sections) {
            sumValue = sumValue.add(section.value)
        }
        // A total below the sum is rejected; an empty list skips this check.
        if (sections.isNotEmpty() && total != null && total < sumValue) {
            throw GraphConfigException("Specified total is exceeds the sum of the section values!")
        }
        val complete = total ?: sumValue
        this.sections = sections.map { section ->
            section.normalizedValue = section.value.divide(complete, 10, RoundingMode.HALF_EVEN)
            section.percentage =
                section.normalizedValue.multiply(BigDecimal("100")).setScale(1, RoundingMode.HALF_EVEN)
            section
        }
    }
}
