/*
 * A Coded value that also exposes a primary Portfolio, which may be null.
 */
package mm

interface PrimaryCoded : Coded {
    val primary: Portfolio?
}
