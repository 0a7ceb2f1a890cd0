/*
 * Serializable close-plan alert text with an amount. The BigDecimal needs a contextual serializer
 * registered in the serializers module.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ClosePlanAlertData(
    val heading : String,
    val body : String,
    @Contextual val amount : BigDecimal
)
