/*
 * A Container that returns withdrawals for a Code predicate and exposes a Kind and nested
 * catalogs.
 */
package mm

import app.functions.UnaryFunction
import vm.Code
import vm.Kind

interface Catalog : Container, Element {
    fun filter(matching: UnaryFunction<in Code?, kotlin.Boolean>?): Collection<Withdrawal?>?

    val kind: Kind?

    val children2: Collection<Catalog?>?
}
