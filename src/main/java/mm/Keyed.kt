/*
 * An Element that exposes a nullable Code as its key.
 */
package mm

import vm.Code

interface Keyed : Element {
    val key: Code?
}
