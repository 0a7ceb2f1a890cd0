/*
 * Reads a cover option's isEnabled flag as a standalone getter.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption

object CoverOptionEnabledProperty {
    fun get(option: CoverOption): Boolean {
        return option.isEnabled
    }
}
