/*
 * A Coded value carrying a further Code value and a Status.
 */
package mm

import vm.Code
import vm.Status

interface Valued : Coded {
    val value: Code?

    val statusInfo: Status?
}
