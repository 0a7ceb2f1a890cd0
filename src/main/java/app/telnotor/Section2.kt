/*
 * Holds a section's value, mode and index; SectionList later fills in its lateinit fraction and
 * percentage.
 */
package app.telnotor

import java.math.BigDecimal

class Section2(val type: ValueMode, val value: BigDecimal, val index: Int) {

    enum class ValueMode {
        PERCENT,
        VALUE
    }

    internal lateinit var normalizedValue: BigDecimal
    internal lateinit var percentage: BigDecimal

    /**
     * Mode defaults to PERCENT.
     */
    constructor(value: BigDecimal, index: Int) : this(ValueMode.PERCENT, value, index)
}
