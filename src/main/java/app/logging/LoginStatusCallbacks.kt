/*
 * Provides shared callbacks for reactive streams, each fixed to a kind number. accept uses the
 * kind to choose the log tag and fallback text for an error. test passes only login statuses other
 * than UNCHECKED. Instances hold no state except their kind.
 */
package app.logging

import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import io.sentry.android.core.SentryLogcatAdapter
import io.reactivex.rxjava3.functions.Consumer
import functions.ValuePredicate

// One class for several error loggers and login status filters, chosen by kind.
class LoginStatusCallbacks(@JvmField val kind: Int) : Consumer<Any>, ValuePredicate {

    /**
     * The value is cast to Throwable, so any other type throws ClassCastException. Its message
     * goes to SentryLogcatAdapter.e, and the fixed text is used only when that message is null.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> SentryLogcatAdapter.e("Splash Fragment", (t as Throwable).message ?: "Something wrong when splash fragment feature toggle fetched!")
            2 -> SentryLogcatAdapter.e("Splash Fragment", (t as Throwable).message ?: "Something wrong when splash fragment login status changed!")
            3 -> SentryLogcatAdapter.e("Splash Fragment", (t as Throwable).message ?: "Something wrong when splash fragment feature toggle fetched!")
            5 -> SentryLogcatAdapter.e("Splash Fragment", (t as Throwable).message ?: "Something wrong when splash fragment login status changed!")
            7 -> SentryLogcatAdapter.e("Voucher Load Fragment", (t as Throwable).message ?: "Something wrong when voucher load fragment login status changed!")
            else -> SentryLogcatAdapter.e("Voucher Load Fragment", (t as Throwable).message ?: "Something wrong when voucher load fragment login status changed!")
        }
    }

    /**
     * Every kind returns the same result: true for any LoginStatus except UNCHECKED. A value of
     * another type throws ClassCastException.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            1 -> (t as LoginStatus) != LoginStatus.UNCHECKED
            4 -> (t as LoginStatus) != LoginStatus.UNCHECKED
            6 -> (t as LoginStatus) != LoginStatus.UNCHECKED
            else -> (t as LoginStatus) != LoginStatus.UNCHECKED
        }
    }

    companion object {
        @JvmField
        val splashToggleErrorLogger = LoginStatusCallbacks(0)

        @JvmField
        val checkedLoginFilter = LoginStatusCallbacks(1)

        @JvmField
        val splashLoginErrorLogger = LoginStatusCallbacks(2)

        @JvmField
        val splashToggleFallbackLogger = LoginStatusCallbacks(3)

        @JvmField
        val checkedLoginFilterRetry = LoginStatusCallbacks(4)

        @JvmField
        val splashLoginFallbackLogger = LoginStatusCallbacks(5)

        @JvmField
        val checkedLoginFilterAlt = LoginStatusCallbacks(6)

        @JvmField
        val voucherLoadErrorLogger = LoginStatusCallbacks(7)

        @JvmField
        val voucherLoadFallbackLogger = LoginStatusCallbacks(8)

        @JvmField
        val voucherLoadDefaultLogger = LoginStatusCallbacks(9)
    }
}
