/*
 * Combines Container, Dated and Keyed, and links to an optional Withdrawal.
 */
package mm

interface Node : Container, Dated, Keyed {
    val details: Withdrawal?
}
