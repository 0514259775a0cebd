package coffee.fore2.fore.screens

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLog

/**
 * The error consumers the product detail screen gives its subscriptions: a failed stream is
 * reported to the app log instead of crashing the screen.
 */
object ErrorHandlers {
    @JvmField
    val onProductError: Consumer<Throwable> = Consumer { AppLog.log(it) }

    @JvmField
    val onCartError: Consumer<Throwable> = Consumer { AppLog.log(it) }

    @JvmField
    val onBundleError: Consumer<Throwable> = Consumer { AppLog.log(it) }
}
