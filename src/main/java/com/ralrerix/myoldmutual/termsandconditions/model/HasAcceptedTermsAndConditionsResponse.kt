/*
 * Carries one serializable flag that says whether terms and conditions were accepted, and compares
 * and hashes instances by that flag alone.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import kotlinx.serialization.Serializable

@Serializable
class HasAcceptedTermsAndConditionsResponse(
    val hasAcceptedTermsAndConditions: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HasAcceptedTermsAndConditionsResponse) return false

        if (hasAcceptedTermsAndConditions != other.hasAcceptedTermsAndConditions) return false

        return true
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, so equal instances always share a hash, as equals
        // requires.
        return if (hasAcceptedTermsAndConditions) 1 else 0
    }

    override fun toString(): String {
        return "HasAcceptedTermsAndConditionsResponse(" +
                "hasAcceptedTermsAndConditions=$hasAcceptedTermsAndConditions" +
                ")"
    }
}
