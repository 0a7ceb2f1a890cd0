package el

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/** @suppress **/
@Suppress("ACCIDENTAL_OVERRIDE")
internal abstract class RestrictedSuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * When completion is null, Reflection renders the lambda; otherwise the inherited toString is used.
     */
    override  fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
