package com.ralrerix.myoldmutual.rewards.model

import kotlinx.serialization.Serializable

/**
 * Rewards customer response for a successful request
 */
@Serializable
class RewardsCustomerSuccessResponse(
    override val finalMessage: String?
) : BaseRewardsCustomerResponse()
