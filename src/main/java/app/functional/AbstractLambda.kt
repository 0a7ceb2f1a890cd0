/*
 * Serializable base for lambdas with a fixed arity, printed through Kotlin's lambda renderer.
 */
package app.functional

import java.io.Serializable

public abstract class AbstractLambda<out R>(override val arity: Int) : FunctionWithArity<R>, Serializable {
    override fun toString(): String = kotlin.jvm.internal.Reflection.renderLambdaToString(this)
}
