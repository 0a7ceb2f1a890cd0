package profile

import com.ralrerix.myoldmutual.profile.model.DocumentSection

/**
 * Filters out sections whose [sectionId] doesn't match.
 */
class SectionIdPredicate(private val sectionId: String) : (DocumentSection) -> Boolean {
    /**
     * The id must equal the section's year exactly; the comparison is case-sensitive.
     */
    override fun invoke(item: DocumentSection): Boolean = item.year == sectionId
}
