/*
 * Log tag taken from NetworkMonitor's simple class name, which Kotlin types as nullable.
 */
package app.network

object LogTags {
    val TAG: String? = NetworkMonitor::class.simpleName
}
