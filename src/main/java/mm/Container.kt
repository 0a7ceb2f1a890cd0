/*
 * An Element with Portfolio children and a Portfolio lookup taking a Kind.
 */
package mm

import vm.Kind

interface Container : Element {
    val children: Collection<Portfolio?>?

    fun findByKey(key: Kind?): Portfolio?

    val hasChildren: Boolean
}
