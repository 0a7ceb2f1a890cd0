/*
 * Reads a cover option's nullable relationship type name as a standalone getter.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption

object RelationshipTypeNameProperty {
    fun get(option: CoverOption): String? {
        return option.relationshipTypeName
    }
}
