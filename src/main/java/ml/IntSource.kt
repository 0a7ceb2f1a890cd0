package ml

import java.io.Serializable

import fl.PlatformSupport

abstract class IntSource {
    abstract fun nextInt(): Int

    class DefaultIntSource private constructor() : IntSource(), Serializable {
        override fun nextInt(): Int = SECURE.nextInt()

        companion object {
            internal fun create(): DefaultIntSource = DefaultIntSource()
        }
    }

    companion object {
        /**
         * Reads SECURE only when nextInt runs, so DEFAULT may be created before SECURE is
         * assigned.
         */
        val DEFAULT: IntSource = DefaultIntSource.create()
        val SECURE: IntSource = PlatformSupport.instance.createIntSource()
    }
}
