package app.functions

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLog

/** The error consumer of the loyalty category list's click subscriptions: errors go to the app log. */
object ErrorConsumer {
    @JvmField
    val onErrorMissing: Consumer<Throwable> = Consumer { AppLog.log(it) }
}
