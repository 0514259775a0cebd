/*
 * Counts active blockers, with `tryBlock` and `unblock` each running under this instance's
 * monitor. `tryBlock` adds a blocker only while `closed` is false. Each `unblock` must follow a
 * successful `tryBlock`, or the count goes negative and throws.
 */
package app.filelock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockingCloseGuard(
    val closeAction: () -> Unit
) {

    val blockCount: AtomicInteger = AtomicInteger(0)
    val closed: AtomicBoolean = AtomicBoolean(false)

    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!closed.get()) {
                blockCount.incrementAndGet()
                return true
            }
            return false
        }
    }

    fun unblock() {
        synchronized(this) {
            // Decrement happens before the check, so after an unbalanced call the count stays
            // negative when the exception is thrown.
            blockCount.decrementAndGet()

            if (blockCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

}
