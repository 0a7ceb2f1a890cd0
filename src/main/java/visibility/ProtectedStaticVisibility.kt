/*
 * Protected static visibility; only c() and b() are overridden here.
 */
package visibility

import xl.s0_2
import xl.t0_2

object ProtectedStaticVisibility : t0_2("protected_static", true) {
    override fun c(): t0_2 = s0_2.g_2.c

    override fun b(): String = "protected/*protected static*/"
}
