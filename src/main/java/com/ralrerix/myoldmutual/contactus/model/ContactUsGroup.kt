/*
 * Serializable support group whose category decodes through SupportCategorySerializer, while the
 * feedback section and contact details fall back to null when absent from the input.
 */
package com.ralrerix.myoldmutual.contactus.model

import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
class ContactUsGroup(
    @Serializable(with = SupportCategory.SupportCategorySerializer::class) val solutionType: SupportCategory,
    val sendFeedbackSection: SendFeedbackSection? = null,
    val solution: String,
    val operatingHours: List<OperatingHoursEntry>,
    val description: String?,
    val contactDetails: List<ContactDetailEntry>? = null
)
