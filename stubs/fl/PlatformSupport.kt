// Stand-in for kotlin-stdlib's internal PlatformImplementations, which the ml/ copy of kotlin.random
// calls to get the platform's default random source (here the JDK's ThreadLocalRandom).
package fl

import app.util.random.ThreadLocalRandomProvider
import ml.IntSource

open class PlatformSupport {
    open fun createIntSource(): IntSource = ThreadLocalRandomProvider()

    companion object {
        @JvmField
        val instance: PlatformSupport = PlatformSupport()
    }
}
