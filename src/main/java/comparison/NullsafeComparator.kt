/*
 * Wraps a comparator so it accepts nullable values, and passes it only pairs where both values are
 * non-null.
 */
package comparison

import java.util.Comparator

// Orders nulls after all non-null values.
class NullsafeComparator<T>(private val comparator: Comparator<in T>) :
    Comparator<T?> {

    override fun compare(lhs: T?, rhs: T?) = when {
        // Two nulls yield 0 here.
        lhs === rhs -> 0
        lhs == null -> 1
        rhs == null -> -1
        else -> comparator.compare(lhs, rhs)
    }

}
