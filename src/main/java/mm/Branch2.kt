/*
 * An Item holding nullable child items, text fields, an open flag and an Account.
 */
package mm

interface Branch2 : Item {
    val branches: List<Item?>?

    val title: String?
    val isOpen: kotlin.Boolean

    val description: String?

    val account: Account?
}
