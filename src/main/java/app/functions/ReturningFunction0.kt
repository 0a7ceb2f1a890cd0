/*
 * Declares a zero-argument function type whose invoke takes nothing and returns R.
 */
package app.functions

interface ReturningFunction0<R>: Function<R> {
  fun invoke(): R
}
