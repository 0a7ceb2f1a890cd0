/*
 * Exposes a nullable Code; Entries, Owned, PrimaryCoded and Valued build on it.
 */
package mm

import vm.Code

interface Coded {
    val code: Code?
}
