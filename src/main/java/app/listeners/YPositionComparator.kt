/*
 * Orders views from top to bottom by their current y, which includes translation.
 */
package app.listeners

import android.view.View

class YPositionComparator :
    Comparator<View> {
    override fun compare(
        v1: View,
        v2: View
    ): Int {
        return compareValues(v1.y, v2.y)
    }
}
