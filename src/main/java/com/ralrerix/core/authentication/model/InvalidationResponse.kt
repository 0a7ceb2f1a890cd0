package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

/**
 * Response for invalidating an access token, a status is returned indicating if the operation was
 * successful
 *
 * @property successful flag indicating if the operation was successfully executed
 */
@Serializable
internal data class InvalidationResponse(
    @JvmField
    val successful: Boolean
)
