package app.insure.ui

import com.ralrerix.myoldmutual.insure.model.YesNo

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reads YesNo.description; any other receiver, including null, makes the cast throw.
 */
object ClaimStateValueGetter : PropertyReference1Impl(YesNo::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as YesNo).description
    }
}
