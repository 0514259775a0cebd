/*
 * Logs errors from RxJava streams through Sentry's logcat adapter under one fixed tag, with two
 * shared instances told apart by mode.
 */
package app.dravotia

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
internal class ErrorLogConsumer(private val mode: Int) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Mode 0 is the contact logger; any other value, including 1, takes the permission branch.
        when (mode) {
            0 -> SentryLogcatAdapter.e("Edit Address VM", throwable?.toString() ?: "Intent contact error")
            else -> SentryLogcatAdapter.e("Edit Address VM", throwable?.toString() ?: "Permission subscribe error")
        }
    }

    companion object {
        @JvmField
        val contactErrorLogger = ErrorLogConsumer(0)
        @JvmField
        val permissionErrorLogger = ErrorLogConsumer(1)
    }
}
