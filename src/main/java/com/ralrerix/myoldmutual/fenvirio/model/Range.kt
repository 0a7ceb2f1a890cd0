/*
 * Serializable integer bounds with conversion to a Kotlin range and a membership check.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Suppress("MemberVisibilityCanBePrivate")
@Serializable
data class Range(
    val min: Int,
    val max: Int
) {
    /**
     * With exclusive true (the default) both ends are included, and false drops max: Range(18, 65)
     * gives 18..65 or 18..64.
     */
    fun toIntRange(exclusive: Boolean = true) = if (exclusive) min..max else min..<max

    // A null value counts as within the range.
    fun contains(integer: Int?, exclusive: Boolean = true): Boolean {
        return integer?.let {
            if (exclusive)
                integer in min..max
            else
                integer in min..<max
        } ?: true
    }
}
