/*
 * Compares nullable Comparable values, using their own compareTo once both are non-null.
 */
package comparison

object NullsafeComparables {

    // Orders nulls before all non-null values.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareNullable(lhs: T?, rhs: T?): Int = when {
        // Identical references, including two nulls, compare equal.
        lhs === rhs -> 0
        lhs == null -> -1
        rhs == null -> 1
        else -> (lhs as Comparable<Any>).compareTo(rhs)
    }

}
