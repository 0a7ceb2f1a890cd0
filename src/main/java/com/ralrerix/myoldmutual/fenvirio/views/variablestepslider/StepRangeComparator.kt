/*
 * Orders step ranges by their minimum only, so ranges with equal minimums compare as equal.
 */
package com.ralrerix.myoldmutual.fenvirio.views.variablestepslider

import com.ralrerix.myoldmutual.fenvirio.model.StepRange

class StepRangeComparator : Comparator<StepRange> {
    override fun compare(o1: StepRange, o2: StepRange): Int {
        return compareValues(o1.range.min, o2.range.min)
    }
}
