/*
 * Adviser contact details that can be parcelled into Android bundles and serialized; reviewDate
 * needs a contextual LocalDateTime serializer registered at runtime.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Adviser(
    val firstName: String,
    val lastName: String? = null,
    val initials: String,
    val email: String?,
    val mobile: String?,
    @Contextual val reviewDate: LocalDateTime? = null,
) : Parcelable {
    /**
     * Read-only aliases that return email and mobile unchanged.
     */
    val emailAddress: String? get() = email
    val phoneNumber: String? get() = mobile
}
