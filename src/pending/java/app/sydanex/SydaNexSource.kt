/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom. nextInt returns values from 0 up
 * to bound, excluding bound, and throws IllegalArgumentException unless bound is positive.
 */
package app.sydanex

import app.evtavia.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class SydaNexSource : RandomSource() {

    override fun nextInt(bound: Int) = ThreadLocalRandom.current()!!.nextInt(0, bound)

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
