package app.insure.ui

import com.ralrerix.myoldmutual.insure.model.ClaimType
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to ClaimType.description. get throws ClassCastException for any other target.
 */
object ClaimValueAccessor : PropertyReference1Impl(
    ClaimType::class.java,
    "description",
    "getDescription()Ljava/lang/String;",
    0
) {
    override fun get(target: Any?): Any? = (target as ClaimType).description
}
