/*
 * Function type that exposes its parameter count through arity, on top of FunctionBase.
 */
package app.functional

interface FunctionWithArity<out R> : kotlin.jvm.internal.FunctionBase<R> {
    override val arity: Int
}
