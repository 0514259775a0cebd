package helpers

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/** Closing an executor as ExecutorService.close() does on Java 19 and later. */
object ExecutorHelper {
    /**
     * Stops [executor] from taking tasks and waits until the running ones end; an interrupt stops
     * them at once and the interrupt is kept for the caller.
     */
    @JvmStatic
    fun shutdown(executor: ExecutorService) {
        if (executor.isTerminated) return
        executor.shutdown()
        var interrupted = false
        while (!executor.isTerminated) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS)
            } catch (e: InterruptedException) {
                if (!interrupted) {
                    executor.shutdownNow()
                    interrupted = true
                }
            }
        }
        if (interrupted) Thread.currentThread().interrupt()
    }
}
