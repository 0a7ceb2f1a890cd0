package visibility

import xl.s0_2
import xl.t0_2

object ProtectedAndPackageVisibility : t0_2("protected_and_package", true) {
    override fun c(): t0_2 = s0_2.g_2.c
    override fun a(visibility: t0_2): Int? = when {
        this == visibility -> 0
        // This single visibility is reported as incomparable by returning null.
        visibility === s0_2.b_2.c -> null
        s0_2.a.a(visibility) -> 1
        else -> -1
    }

    override fun b(): String = "protected/*protected and package*/"
}
