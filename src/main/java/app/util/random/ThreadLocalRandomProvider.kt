/*
 * Gives RandomBase the calling thread's ThreadLocalRandom, fetched anew on each read.
 */
package app.util.random

import ml.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomBase() {
    override val random: Random get() = ThreadLocalRandom.current()
}
