/*
 * Orders dots by the top of their linked views; a dot with no linked view sorts first.
 */
package com.ralrerix.commonui.view

class DotTopComparator : Comparator<ProgressLine.Dot> {
    override fun compare(container: ProgressLine.Dot, other: ProgressLine.Dot): Int {
        val top = container.linkedView?.top
        val topOther = other.linkedView?.top
        return compareValues(top, topOther)
    }
}
