package app.adapter

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.M_2

/**
 * Logs the failure instead of letting an unhandled RxJava error crash the app.
 */
object FaqClickErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        M_2.b("FaqGroupViewHolder", t.message ?: "Something is wrong when faq is clicked")
    }
}
