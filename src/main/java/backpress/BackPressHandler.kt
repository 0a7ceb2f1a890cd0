package backpress

/**
 * The activity's Back handling. While enabled, the interceptor (if any) gets the time of the
 * previous Back press and returns true when it consumed this one. A screen installs its own
 * interceptor with activate and removes it with deactivate; activeSwipeHandler is that screen.
 */
class BackPressHandler(val id: Int) {
    var enabled: Boolean = true
    var interceptor: ((Long) -> Boolean)? = null
    var activeSwipeHandler: Any? = null

    // With enabled false, Back does nothing at all until the owner deactivates.
    fun activate(owner: Any, enabled: Boolean = true, interceptor: ((Long) -> Boolean)? = null) {
        activeSwipeHandler = owner
        this.enabled = enabled
        this.interceptor = interceptor
    }

    fun deactivate() {
        activeSwipeHandler = null
        enabled = true
        interceptor = null
    }
}
