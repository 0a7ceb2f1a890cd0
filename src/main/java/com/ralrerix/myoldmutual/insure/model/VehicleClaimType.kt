/*
 * Lists kinds of motor claim with display labels, using the plugin's default enum serializer
 * rather than a custom one, unlike ClaimType.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable

@Serializable
enum class VehicleClaimType(val description: String) {
    MOTOR_VEHICLE_DAMAGE("Motor vehicle damage"),
    STOLEN_MOTOR_VEHICLE("Stolen motor vehicle"),
    WINDSCREEN_DAMAGE("Motor vehicle glass damage"),
    LOST_COMPONENT("Keys, Locks or Remote Control Units"),
}
