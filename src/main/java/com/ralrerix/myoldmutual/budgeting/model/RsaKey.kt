/*
 * Wraps one key string for kotlinx.serialization.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

/**
 * The serialized form holds only the key field.
 */
@Serializable
data class RsaKey(
    val key: String
)
