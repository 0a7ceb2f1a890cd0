/*
 * Singleton holding a log tag named from MainActivity and three mutable counters, all starting at
 * zero.
 */
package app.ui2

import com.ralrerix.myoldmutual.MainActivity

object Counters {
    val TAG = MainActivity::class.simpleName
    var resumeCount: Int = 0
    var startCount: Int = 0
    var stopCount: Int = 0
}
