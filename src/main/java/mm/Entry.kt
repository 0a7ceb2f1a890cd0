/*
 * A Container tied to a Code key, an Item and an enabled flag.
 */
package mm

import vm.Code

interface Entry : Container {
    val key: Code?

    val item: Item?

    val isEnabled: Boolean
}
