package app.ui2

/**
 * Display size and status bar height in pixels, stored by MainActivity when it is created (0
 * until then).
 */
object ScreenMetrics {
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var statusBarHeight: Int = 0
}
