/*
 * Lists policy statuses, each pairing a string resource for its label with a color resource.
 * Serialization goes through EnumSerializer, which is given UNKNOWN alongside the class.
 */
package com.ralrerix.myoldmutual.home.model

import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = PolicyStatus.PolicyStatusSerializer::class)
enum class PolicyStatus(
    val labelRes: Int,
    val colorRes: Int
) {
    /**
     * ACTIVE and PAID_UP share the same color, so only the label tells them apart on screen.
     */
    ACTIVE(R.string.policyStatus_active, R.color.green_fresh),
    INACTIVE(R.string.policyStatus_inactive, R.color.red),
    PAID_UP(R.string.policyStatus_paidUp, R.color.green_fresh),
    CLAIM_PENDING(R.string.policyStatus_claimPending, R.color.naartjie),
    UNKNOWN(R.string.policyStatus_unknown, R.color.onyx);

    object PolicyStatusSerializer : EnumSerializer<PolicyStatus>(
        PolicyStatus::class,
        UNKNOWN
    )
}
