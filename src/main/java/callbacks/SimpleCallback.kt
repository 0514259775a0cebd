package callbacks

import coffee.fore2.fore.network.EndpointError
import io.sentry.android.core.SentryLogcatAdapter

/**
 * A result callback, (result, error), for a request whose caller needs no answer: kind 24 a
 * subscription update marked as viewed, 25 the gift cart checked out after a gift purchase, 26 the
 * DANA profile refresh. A failure is logged.
 */
class SimpleCallback(val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(result: Any?, error: Any?) {
        if (error is EndpointError) {
            val tag = when (kind) { 24 -> "Subscription"; 26 -> "Dana"; else -> "Gift Voucher" }
            SentryLogcatAdapter.e(tag, error.text.ifEmpty { error.code })
        }
    }
}
