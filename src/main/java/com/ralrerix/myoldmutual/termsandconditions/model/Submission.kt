/*
 * Models an accept-or-reject answer for a given terms version as a serializable payload, and adds
 * a fixed channel string.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Submission(
    @SerialName("result") val choice: Choice,
    val version: Int
) {

    /**
     * Every instance has the same value, so equals, hashCode and toString leave it out.
     */
    val channel: String = "MOM_ANDROID"

    enum class Choice {
        ACCEPT,
        REJECT
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Submission) return false

        if (choice != other.choice) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = choice.hashCode()
        // Folds the version into the choice's hash using the multiplier 31.
        result = 31 * result + version
        return result
    }

    override fun toString(): String {
        return "Submission(choice=$choice, version=$version)"
    }
}
