/*
 * Serializable bundle of the text for each premium-management screen, plus the payment date
 * choices offered.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import kotlinx.serialization.Serializable

@Serializable
data class ScreenContent(
    val noUnpaidPremiumsContent: NoUnpaidPremiumsContent,
    val noticeContent: NoticeScreenContent,
    val successPageContent: SuccessScreenContent,
    val paymentDateOptions: List<PaymentOption>
)
