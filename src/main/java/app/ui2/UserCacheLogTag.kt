/*
 * Log tag that UserCache's companion functions pass to Log.i.
 */
package app.ui2

internal object UserCacheLogTag {
    @JvmField
    val TAG = UserCache::class.simpleName
}
