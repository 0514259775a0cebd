/*
 * Logs FAQ-click stream errors through SentryLogcatAdapter, with fallback text when the throwable
 * has no message.
 */
package app.adapter

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
object FaqClickErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        SentryLogcatAdapter.e("FaqGroupViewHolder", t.message ?: "Something is wrong when faq is clicked")
    }
}
