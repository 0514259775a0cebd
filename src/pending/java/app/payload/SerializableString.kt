package app.payload

import io.sentry.O_2
import io.sentry.W0_2
import io.sentry.util.b_2

/**
 * kind never changes what k writes, and a always returns the raw string.
 */
class SerializableString(val value: String, val kind: Int) : b_2, W0_2 {

    override fun a(): Any {
        return value
    }

    // Every kind passes the same value on to the target.
    override fun k(target: O_2) {
        when (kind) {
            2 -> {
                target.u(value)
                return
            }
            else -> {
                target.u(value)
                return
            }
        }
    }
}
