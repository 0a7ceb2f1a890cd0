/*
 * Serializable list of advisers plus an optional review date whose LocalDateTime serializer must
 * be supplied contextually at runtime.
 */
package com.ralrerix.myoldmutual.goals.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AdviserSection(
    val advisers: List<Adviser>,
    @Contextual
    val reviewDate: LocalDateTime? = null
)
