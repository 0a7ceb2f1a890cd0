/*
 * Serializable rewards status with success, validation and registration flags, plus an optional
 * loyalty number and error.
 */
package com.ralrerix.myoldmutual.customer.model

import kotlinx.serialization.Serializable

/**
 * loyaltyNumber and error default to null, so JSON may leave them out.
 */
@Serializable
data class RewardsInfo(
    val success: Boolean,
    val loyaltyNumber: String? = null,
    val isValidatedForRewards: Boolean,
    val isRegistered: Boolean,
    val error: String? = null,
)
