/*
 * Adapts a java.util.Random to IntSource by forwarding nextInt to it.
 */
package ml

import java.util.Random

abstract class RandomBase : IntSource() {
    override fun nextInt(): Int = random.nextInt()

    abstract val random: Random
}
