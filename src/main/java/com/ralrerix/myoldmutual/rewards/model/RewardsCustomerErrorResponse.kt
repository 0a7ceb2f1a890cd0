package com.ralrerix.myoldmutual.rewards.model

import kotlinx.serialization.Serializable

/**
 * Rewards customer response that carries an error, recognised by its "allowRetry" field
 */
@Serializable
data class RewardsCustomerErrorResponse(
    val retryMessage: String?,
    override val finalMessage: String,
    val allowRetry: Boolean?,
    val validationErrors: List<ValidationError>?
) : BaseRewardsCustomerResponse()
