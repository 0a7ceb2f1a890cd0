/*
 * Describes an annotation by fqName, taking its source, type and resolved flag from the optional
 * annotation and module context. With a null annotation, source falls back to i0_2.a,
 * annotationClass is null and isResolved is false. The value-argument map is empty here;
 * subclasses override a() to supply entries.
 */
package app.model.annotations

import dn.getValue
import mn.e0_2
import xl.i0_2

open class LazyAnnotationDescriptor(
        moduleContext: e9.e_2,
        annotation: mm.a_2?,
        val fqName: vm.c_2
) : yl.c_2, hm.g_2 {

    val source: i0_2 = annotation?.let {
        (moduleContext.a as im.d_2).j.a(it)
    } ?: i0_2.a

    /**
     * Built from fqName by the block given to moduleContext.i().f and read through the imported
     * delegate.
     */
    private val type by moduleContext.i().f {
        moduleContext.c().x().j(fqName).t()
    }

    override fun a(): Map<vm.f_2, an.g_2<*>> = emptyMap()

    private val annotationClass: mm.b_2? = if (annotation == null) null else annotation.H().firstOrNull()

    val isResolved: Boolean = annotation != null && annotation.g()

    override fun c(): e0_2 = type

    override fun f(): vm.c_2 = fqName

    override fun g(): Boolean = isResolved

    override fun i(): i0_2 = source
}
