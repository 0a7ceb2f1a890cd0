package el

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base for suspending lambdas; [arity] is the number of their parameters.
 */
/** @suppress **/
@Suppress("ACCIDENTAL_OVERRIDE")
internal abstract class SuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * Same rendering rule as RestrictedSuspendLambda, but here the context comes from completion
     * through ContinuationImpl.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
