/*
 * Lets a coroutine frame name the frame that called it, or null.
 */
package el

/** @suppress **/
internal interface CoroutineStackFrame {
    public val callerFrame: CoroutineStackFrame?
}
