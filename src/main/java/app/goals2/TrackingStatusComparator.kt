/*
 * Orders items by their rainyDaySavingsDrillDown values using the wrapped comparator; items that
 * are not TipsAndInsightsCard fail the cast.
 */
package app.goals2

import com.ralrerix.myoldmutual.goals.model.TipsAndInsightsCard

class TrackingStatusComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = comparator.compare(
        (o1 as TipsAndInsightsCard).rainyDaySavingsDrillDown as T,
        (o2 as TipsAndInsightsCard).rainyDaySavingsDrillDown as T
    )
}
