/*
 * Copies a collection's elements into arrays without trusting size to match what the iterator
 * yields. The array starts at size, grows by about half when more elements arrive, and is trimmed
 * when fewer do. The typed variant fills the caller's array when it is large enough, and otherwise
 * makes a new array of the same component type.
 */
package app.functional

public inline fun <T> Collection<T>.collectionToArray(): Array<Any?> {
    val size = size
    // Empty collections share EMPTY_ARRAY instead of allocating a new array.
    if (size == 0) return EMPTY_ARRAY

    val it: Iterator<T> = iterator()
    if (!it.hasNext()) return EMPTY_ARRAY

    var array = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        array[i++] = it.next()
        if (i >= array.size) {
            if (!it.hasNext()) return array
            // The collection yielded more elements than its size reported: grow by about 1.5x
            var newSize = (i * 3 + 1) ushr 1
            // For i = 4 the new size is 13 ushr 1 = 6. Once i * 3 + 1 overflows, the result can
            // fall to i or below, so the cap Int.MAX_VALUE - 2 is used instead. Already at the
            // cap, the method throws OutOfMemoryError.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            array = array.copyOf(newSize)
        } else if (!it.hasNext()) {
            // Fewer elements than size were produced, so the array is cut to the count actually
            // read.
            return array.copyOf(i)
        }
    }
}

public inline fun <T> Collection<T>.collectionToArray(array: Array<T?>): Array<out T?> {
    val size: Int = size
    var result: Array<T?>
    if (size == 0) {
        // On empty input the supplied array is returned, with slot 0 nulled to mark where the
        // elements end.
        if (array.isNotEmpty()) array[0] = null
        return array
    } else {
        val it: Iterator<T> = iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        // Reflection builds an array of the caller's component type when the supplied array is too
        // short.
        result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) return result
                // The collection yielded more elements than its size reported: grow by about 1.5x
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                return if (result === array) {
                    // The reused caller array has room left, so a null right after the last
                    // element marks the end.
                    array[i] = null
                    array
                } else result.copyOf(i)
            }
        }
    }
}

val EMPTY_ARRAY: Array<Any?> = arrayOf()
