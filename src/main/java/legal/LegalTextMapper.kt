/*
 * Flattens terms-and-conditions content into an ordered LegalText list. Each non-blank heading
 * comes first, followed by one Paragraph per content string. When spaced is true, a paragraph
 * whose text equals the very last content string gets the bold flag, so the adapter lays it out as
 * the final paragraph. If there are no sections or the last one has no content, the last value is
 * null and no paragraph is flagged.
 */
package legal

import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsSection
import app.fragment.ext.addIf

fun List<TermsAndConditionsSection>.toLegalTextItemsFromSections(spaced: Boolean = true): ArrayList<LegalText> {
    val legalTextItems = mutableListOf<LegalText>()
    val lastParagraph = lastOrNull()?.content?.lastOrNull()
    forEach { section ->
        legalTextItems.addIf(LegalText.SectionHeading(section.heading)) { it.text.isNotBlank() }
        // The second Paragraph argument is bold, so spaced keeps its default of true. Because
        // matching is by string equality, an earlier paragraph with the same text as the last one
        // is flagged as well.
        section.content.forEach { paragraph -> legalTextItems += LegalText.Paragraph(paragraph, spaced && paragraph == lastParagraph) }
    }
    // The result is copied into a new ArrayList.
    return ArrayList(legalTextItems)
}

fun TermsAndConditions.toLegalTextItems(spaced: Boolean): List<LegalText> {
    val legalTextItems = mutableListOf<LegalText>()
    // Only the last part's last section is searched. If any step along that chain is empty, the
    // value is null.
    val lastParagraph = parts.lastOrNull()?.sections?.lastOrNull()?.content?.lastOrNull()
    parts.forEach { part ->
        legalTextItems.addIf(LegalText.PartHeading(part.heading)) { it.text.isNotBlank() }
        part.sections.forEach { section ->
            legalTextItems.addIf(LegalText.SectionHeading(section.heading)) { it.text.isNotBlank() }
            section.content.forEach { paragraph -> legalTextItems += LegalText.Paragraph(paragraph, spaced && paragraph == lastParagraph) }
        }
    }
    return legalTextItems
}
