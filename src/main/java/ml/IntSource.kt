package ml

import java.io.Serializable

import fl.PlatformSupport

abstract class IntSource {
    abstract fun nextInt2(): Int

    class DefaultIntSource private constructor() : IntSource(), Serializable {
        override fun nextInt2(): Int = SECURE.nextInt2()

        companion object {
            internal fun create(): DefaultIntSource = DefaultIntSource()
        }
    }

    companion object {
        /**
         * Reads SECURE only when nextInt2 runs, so DEFAULT may be created before SECURE is
         * assigned.
         */
        val DEFAULT: IntSource = DefaultIntSource.create()
        val SECURE: IntSource = PlatformSupport.instance.createIntSource()
    }
}
