package com.ralrerix.myoldmutual.devicemanagement.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName annotations fix the JSON keys, so renaming these properties leaves the wire
 * format unchanged.
 */
@Serializable
data class Device(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
    /** When this device was linked; each row of the linked devices shows its own. */
    @SerialName("linkedAt") @Contextual val linkedAt: LocalDateTime? = null
)
