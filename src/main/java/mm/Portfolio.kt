/*
 * An Element with loan codes, active and eligible flags, a Status and Withdrawal details.
 */
package mm

import vm.Status

interface Portfolio : Element {
    val loans: Collection<Coded?>?

    val isActive: kotlin.Boolean

    val status: Status?

    val isEligible: kotlin.Boolean

    val details: Withdrawal?
}
