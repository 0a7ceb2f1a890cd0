package app.insure.ui

import com.ralrerix.myoldmutual.insure.model.VehicleClaimType

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reads VehicleClaimType.description; any other receiver, including null, makes the cast throw.
 */
object VehicleClaimTypeValueGetter : PropertyReference1Impl(VehicleClaimType::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VehicleClaimType).description
    }
}
