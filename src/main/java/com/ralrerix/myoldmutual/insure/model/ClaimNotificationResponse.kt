/*
 * Decodes the reply to a claim notification: how the submission was routed and an optional
 * reference number, with the routing enum read through a custom serializer.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class ClaimNotificationResponse(
    @Serializable(with = SubmissionType.SubmissionTypeSerializer::class)
    val submissionType: SubmissionType,
    val referenceNumber: String?
) {
    /**
     * The serializer is named both here and on the property, so the enum decodes the same way
     * wherever it appears.
     */
    @Serializable(with = SubmissionType.SubmissionTypeSerializer::class)
    enum class SubmissionType {
        SALESFORCE,
        EMAIL,
        UNKNOWN;

        // Unrecognised values decode to UNKNOWN
        internal object SubmissionTypeSerializer :
            EnumSerializer<SubmissionType>(SubmissionType::class, UNKNOWN)
    }
}
