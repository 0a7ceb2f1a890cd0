/*
 * Serializable claim notification payload: claim and policy details, contact number, loss date,
 * description, optional vehicle answers, Base64 images and nested sub-claim, policy item and
 * suburb objects.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable

/**
 * Only the three single-image fields default to null; all other properties, nullable ones
 * included, must be passed explicitly.
 */
@Serializable
data class ClaimNotificationRequest(

    val claimType: String,
    val policyNumber: String,
    val cellphoneNumber: String,
    val dateOfLoss: String,
    val description: String,
    val isRecovered: String?,
    val isDrivable: String?,
    val driverLicenseImageBase64: String? = null,
    val licenseDiskImageBase64: String? = null,
    val odometerImageBase64: String? = null,
    val damagesImagesBase64: List<String>?,
    val productType: String,

    val subClaimType: SubClaimType?,

    val userName: String?,
    val policyItem: PolicyItem?,
    val suburbOfLoss: Suburb?,
)
