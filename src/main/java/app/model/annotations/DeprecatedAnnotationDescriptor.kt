/*
 * Lazy annotation descriptor whose value-argument map holds exactly one entry, keyed by c_2.b,
 * with the fixed text "Deprecated in Java".
 */
package app.model.annotations

import dn.getValue
import app.model.annotations.c_2

class DeprecatedAnnotationDescriptor(
        annotation: mm.a_2?,
        moduleContext: e9.e_2
) : LazyAnnotationDescriptor(moduleContext, annotation, ul.j_2.a_2.n) {

    private val allValueArguments: Map<vm.f_2, an.g_2<*>> by moduleContext.i().f {
        mapOf(c_2.b to an.w_2("Deprecated in Java"))
    }

    /**
     * Replaces the parent's empty map, so callers see that single entry.
     */
    override fun a(): Map<vm.f_2, an.g_2<*>> = allValueArguments

}
