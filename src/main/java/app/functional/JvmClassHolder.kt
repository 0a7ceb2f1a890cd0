package app.functional

import pl.d_2

/**
 * Exposes the backing Java class, which ClassReference uses for equality.
 */
interface JvmClassHolder: d_2 {
    val javaClass: Class<*>
}
