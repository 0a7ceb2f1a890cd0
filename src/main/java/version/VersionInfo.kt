package version

/**
 * A dotted version such as "2.27.36", compared part by part as numbers; a missing part counts as 0
 * and a part that is not a number as 0 too, so "" is the lowest version.
 */
class VersionInfo(val version: String) : Comparable<VersionInfo> {

    private val parts: List<Int> = version.trim().split('.').map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: VersionInfo): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val compared = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (compared != 0) return compared
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is VersionInfo && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()

    override fun toString(): String = version
}
