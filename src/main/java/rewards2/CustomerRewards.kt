/*
 * Holds a customer's registration flag and a loyalty number that may be null.
 */
package rewards2

data class CustomerRewards(
    val isRegistered: Boolean,
    val loyaltyNumber: String?
)
