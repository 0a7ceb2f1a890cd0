/*
 * An Item that states whether it can be withdrawn and names a target Item.
 */
package mm

interface Withdrawable : Item {
    val isWithdrawable: Boolean

    val target: Item?
}
