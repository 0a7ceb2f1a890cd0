/*
 * Enumerates the error codes a redemption response can carry; the class annotation routes every
 * decode of this type through the nested serializer.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.redemption

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = RedemptionError.RedemptionErrorSerializer::class)
enum class RedemptionError {
    /**
     * UNKNOWN is also the serializer's fallback, so it must stay in the enum.
     */
    UNKNOWN,
    TRN_CANCELLED,
    TRN_REJECTED,
    INVALID_PHONE_NUMBER,
    PROVIDER_OFFLINE,
    RECHARGE_DECLINED,
    RECHARGE_NOT_ALLOWED,
    PHONE_NUMBER_NOT_RICA_REGISTERED,
    TRN_NOT_ENOUGH_POINTS,
    EESB_SERVICE_UNAVAILABLE,
    ERR_CC002,
    ;

    // Unrecognised values decode to UNKNOWN
    object RedemptionErrorSerializer : EnumSerializer<RedemptionError>(
        enumType = RedemptionError::class,
        defaultValue = UNKNOWN
    )
}
