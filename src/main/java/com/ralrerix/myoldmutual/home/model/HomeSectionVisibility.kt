/*
 * Lists the visibility states a home section can take and serializes them through EnumSerializer,
 * which is given UNKNOWN alongside the enum class.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = HomeSectionVisibility.HomeSectionVisibilitySerializer::class)
enum class HomeSectionVisibility {
    PRIMARY,
    HIDDEN,
    UNKNOWN;

    object HomeSectionVisibilitySerializer : EnumSerializer<HomeSectionVisibility>(
        HomeSectionVisibility::class,
        UNKNOWN
    )
}
