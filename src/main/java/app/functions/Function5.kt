/*
 * Declares a five-parameter interface with no methods, extending only Function<R>.
 */
package app.functions

interface Function5<P1, P2, P3, P4, P5, R>: Function<R>
