/*
 * Reads a basic input option's nullable description as a standalone getter.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.model.BasicInputOption

object DescriptionProperty {
    fun get(option: BasicInputOption): String? {
        return option.description
    }
}
