/*
 * Serializable rewards landing snapshot: the current tier beside the highest tier, a points
 * balance with its money value, and buttons that each carry a priority and a type read through a
 * custom enum serializer.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.core.model.OMRewards
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class Snapshot(
    val tier: Int,
    val maxTier: Int,
    val points: OMRewards,
    val monetaryValue: OMCurrency,
    val buttons: List<Button>
) {

    @Serializable
    data class Button(
        val priority: Int,
        val imageUrl: String,
        val title: String,
        val type: ButtonType
    )

    @Serializable(with = ButtonType.ButtonTypeSerializer::class)
    enum class ButtonType(val apiName: String?) {
        UNKNOWN(null),
        SPEND("rewards_spend"),
        EARN("rewards_earn")

        /**
         * The semicolon closes the constant list, which Kotlin requires before the nested
         * serializer object can be declared.
         */
        ;

        object ButtonTypeSerializer: EnumSerializer<ButtonType>(ButtonType::class, UNKNOWN)
    }
}
