package app.rx

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLog

/** The error consumer given to view subscriptions: a failed stream goes to the app log. */
object ErrorHandlers {
    @JvmField
    val DEFAULT_ERROR: Consumer<Throwable> = Consumer { AppLog.log(it) }
}
