/*
 * RxJava error consumers that log a throwable to Sentry's logcat adapter under the tag OnboardV2.
 * The kind given at construction picks the fallback text, and the companion holds one shared
 * instance per kind.
 */
package coffee.fore2.fore.uiparts.quickLogin

import io.sentry.android.core.SentryLogcatAdapter
import io.reactivex.rxjava3.functions.Consumer

class OnboardErrorLogger(private val kind: Int) : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        when (kind) {
            // The throwable's own message is logged when present, and the fixed text is used only
            // when it is null.
            0 -> SentryLogcatAdapter.e(
                "OnboardV2",
                value.message ?: "Something wrong with home review order star clicked event"
            )
            1 -> SentryLogcatAdapter.e(
                "OnboardV2",
                value.message ?: "Something wrong with onboard v2 socmed login failed"
            )
            2 -> SentryLogcatAdapter.e(
                "OnboardV2",
                value.message ?: "Something w rong with onboard v2 socmed login new user"
            )
            // Any kind other than 0 to 3, including 4, reaches the else branch that follows.
            3 -> SentryLogcatAdapter.e(
                "OnboardV2",
                value.message ?: "Something wrong with onboard v2 socmed login registered user"
            )
            else -> SentryLogcatAdapter.e(
                "OnboardV2",
                value.message ?: "Something wrong with onboard v2 google login failed"
            )
        }
    }

    companion object {
        /**
         * Each instance holds only an immutable kind, so it can be shared across subscriptions.
         */
        val reviewStarClickLogger = OnboardErrorLogger(0)
        val socialLoginFailedLogger = OnboardErrorLogger(1)
        val socialLoginNewUserLogger = OnboardErrorLogger(2)
        val socialLoginRegisteredLogger = OnboardErrorLogger(3)
        val googleLoginFailedLogger = OnboardErrorLogger(4)
    }
}
