/*
 * Writes a string as a quoted JSON literal, escaping quotes, backslashes and control characters
 * through a lookup table indexed by character code.
 */
package app.json

object JsonEscaper {

    @JvmField
    val ESCAPE_FLAGS: ByteArray
    @JvmField
    val ESCAPE_TABLE: Array<String?>

    init {
        ESCAPE_TABLE = arrayOfNulls<String>(93)
        ESCAPE_FLAGS = ByteArray(ESCAPE_TABLE.size)
        for (i in 0..31) {
            val part: String = toHexDigit(i shr 12).toString() + toHexDigit(i shr 8) + toHexDigit(i shr 4) + toHexDigit(i)
            ESCAPE_FLAGS[i] = 1
            ESCAPE_TABLE[i] = "\\u$part"
        }
        ESCAPE_TABLE['"'.toInt()] = "\\\""; ESCAPE_FLAGS['"'.toInt()] = '"'.toByte()
        ESCAPE_TABLE['\\'.toInt()] = "\\\\"; ESCAPE_FLAGS['\\'.toInt()] = '\\'.toByte()
        ESCAPE_TABLE['\t'.toInt()] = "\\t"; ESCAPE_FLAGS['\t'.toInt()] = 't'.toByte()
        ESCAPE_TABLE[8.toChar().toInt()] = "\\b"; ESCAPE_FLAGS[8.toChar().toInt()] = 'b'.toByte()
        ESCAPE_TABLE['\n'.toInt()] = "\\n"; ESCAPE_FLAGS['\n'.toInt()] = 'n'.toByte()
        ESCAPE_TABLE['\r'.toInt()] = "\\r"; ESCAPE_FLAGS['\r'.toInt()] = 'r'.toByte()
        ESCAPE_TABLE[12.toChar().toInt()] = "\\f"; ESCAPE_FLAGS[12.toChar().toInt()] = 'f'.toByte()
    }

    @JvmStatic
    fun appendEscaped(builder: StringBuilder, value: String) {
        builder.append('"')
        var start = 0

        var i = 0
        val length = value.length
        while (i < length) {
            val c = value[i]
            i++

            if (c.toInt() >= ESCAPE_TABLE.size || ESCAPE_TABLE[c.toInt()] == null) {
                continue
            }

            // Flushes the unescaped run before this character; e.g. for a"b it appends a, then \",
            // and the tail b is added after the loop.
            builder.append(value, start, i - 1)
            start = i

            builder.append(ESCAPE_TABLE[c.toInt()])
        }

        // start is 0 only when no character was escaped, so the whole value is appended at once.
        if (start != 0) {
            builder.append(value, start, value.length)
        } else {
            // append without allocations
            builder.append(value)
        }

        builder.append('"')
    }

    @JvmStatic
    fun toHexDigit(i: Int): Char {
        val n = i and 0xF
        return (if (n < 10) n + '0'.toInt() else n - 10 + 'a'.toInt()).toChar()
    }
}
