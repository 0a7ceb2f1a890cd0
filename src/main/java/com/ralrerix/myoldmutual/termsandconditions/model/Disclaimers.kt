/*
 * Holds the disclaimer sections as a serializable value whose equality, hash and string form all
 * come from the sections list alone.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import kotlinx.serialization.Serializable

@Serializable
class Disclaimers(
    val sections: List<TermsAndConditionsSection>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Disclaimers) return false

        // List equality compares the sections element by element, in order.
        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        return sections.hashCode()
    }

    override fun toString(): String {
        return "Disclaimers(sections=$sections)"
    }
}
