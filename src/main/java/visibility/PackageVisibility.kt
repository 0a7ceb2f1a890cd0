package visibility

import xl.s0_2
import xl.t0_2

object PackageVisibility : t0_2("package", false) {
    override fun c(): t0_2 = s0_2.g_2.c
    /**
     * 0 for itself, 1 when s0_2.a.a holds, else -1; never null.
     */
    override fun a(visibility: t0_2): Int? = when {
        this === visibility -> 0
        s0_2.a.a(visibility) -> 1
        else -> -1
    }

    override fun b(): String = "public/*package*/"
}
