package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

/** The kind of a tier benefit; an unknown kind decodes to UNKNOWN. */
@Serializable(with = BenefitType.BenefitTypeSerializer::class)
enum class BenefitType {
    UNKNOWN,
    EARN,
    SPEND,
    DISCOUNT,
    ;

    object BenefitTypeSerializer : EnumSerializer<BenefitType>(BenefitType::class, UNKNOWN)
}
