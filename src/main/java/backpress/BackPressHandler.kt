package backpress

import android.view.View
import androidx.fragment.app.Fragment
import app.feedback.ModalFragment

/**
 * The activity's Back handling. While enabled, the interceptor (if any) gets the time of the
 * previous Back press and returns true when it consumed this one. A screen installs its own
 * interceptor with activate and removes it with deactivate; activeSwipeHandler is that screen.
 */
class BackPressHandler(val id: Int) {
    var enabled: Boolean = true
    var interceptor: ((Long) -> Boolean)? = null
    var activeSwipeHandler: Any? = null

    /** Whether the current screen shows the swipe-to-refresh area (View.VISIBLE / View.GONE). */
    var visibility: Int = View.VISIBLE

    // With enabled false, Back does nothing at all until the owner deactivates.
    fun activate(owner: Any, enabled: Boolean = true, interceptor: ((Long) -> Boolean)? = null) {
        activeSwipeHandler = owner
        this.enabled = enabled
        this.interceptor = interceptor
    }

    /**
     * Takes the modal showing [config] off the screen that owns Back now ([activeSwipeHandler]):
     * modals are shown over a screen in its child fragment manager.
     */
    fun dismissModal(config: ModalFragment.ModalConfig) {
        val screen = activeSwipeHandler as? Fragment ?: return
        screen.childFragmentManager.fragments
            .filterIsInstance<ModalFragment>()
            .firstOrNull { it.modalConfig == config }
            ?.dismiss()
    }

    fun deactivate() {
        activeSwipeHandler = null
        enabled = true
        interceptor = null
    }
}
