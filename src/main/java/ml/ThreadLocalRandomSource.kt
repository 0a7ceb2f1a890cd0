/*
 * Serves nextInt from a per-thread Random, created on each thread's first access.
 */
package ml

import java.util.Random

class ThreadLocalRandomSource : RandomBase() {
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random get() = implStorage.get()
}
