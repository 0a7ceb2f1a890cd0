package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable

/**
 * Request for to invalidate an access token, so it can no longer be used
 *
 * @property accessToken the access token to invalidate
 */
@Serializable
internal data class InvalidationRequest(
    @JvmField
    val accessToken: String
)
