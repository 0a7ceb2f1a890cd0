package com.ralrerix.myoldmutual.rewards.model.spend.redemption

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

/** The outcome of claiming an instant reward; an unknown value decodes to Unknown. */
@Serializable(with = RedemptionStatus.RedemptionStatusSerializer::class)
enum class RedemptionStatus {
    Unknown,
    Success,
    InsufficientPoints,
    Rejected,
    NameNotFound,
    MsisdnNotSA,
    MsisdnNotRegistered,
    Refused,
    FreebieAmntExceed,
    Tax,
    Duplicate,
    Failed,
    ;

    object RedemptionStatusSerializer : EnumSerializer<RedemptionStatus>(RedemptionStatus::class, Unknown)
}
