/*
 * Declares a four-parameter interface with no methods, extending only Function<R>.
 */
package app.functions

interface Function4<P1, P2, P3, P4, R>: Function<R>
