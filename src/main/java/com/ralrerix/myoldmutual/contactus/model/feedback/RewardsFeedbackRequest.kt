/*
 * Serializable rewards feedback request with the sender's contact details and reason, exposed as a
 * ContactUsItem whose category comes from solutionType.
 */
package com.ralrerix.myoldmutual.contactus.model.feedback

import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import contactus.serializers.ContactUsItem
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RewardsFeedbackRequest(
    @EncodeDefault @Serializable(with = SupportCategory.SupportCategorySerializer::class)
    val solutionType: SupportCategory = SupportCategory.REWARDS,
    val firstName: String,
    val lastName: String,
    val cellphoneNumber: String,
    val emailAddress: String?,
    val reason: String,
    val description: String?,
    val loyaltyNumber: String?,
) : ContactUsItem {
    /**
     * Returns solutionType, which is REWARDS unless a caller passed another value.
     */
    override fun getModel(): SupportCategory {
        return solutionType
    }
}
