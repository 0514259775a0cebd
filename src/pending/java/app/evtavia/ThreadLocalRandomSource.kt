/*
 * Supplies a RandomSource whose Random is held per thread, with each thread creating its own
 * instance on first use.
 */
package app.evtavia

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {

    val randomHolder = RandomHolder()

    override fun getRandom() = randomHolder.get()!!

    class RandomHolder : ThreadLocal<Random>() {

        override fun initialValue() = Random()
    }
}
