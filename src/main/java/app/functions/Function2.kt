/*
 * Declares a two-argument function type whose invoke maps P1, P2 to R.
 */
package app.functions

interface Function2<P1, P2, R>: Function<R> {
  fun invoke(p1: P1, p2: P2): R
}
