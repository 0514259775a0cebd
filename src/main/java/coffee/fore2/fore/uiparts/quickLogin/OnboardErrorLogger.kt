package coffee.fore2.fore.uiparts.quickLogin

import io.sentry.android.core.M_2
import reactive.ValueConsumer

/**
 * Error logger for onboarding flows. kind picks the fallback text, which is used only when the
 * Throwable has no message. Every kind uses the tag "OnboardV2".
 */
class OnboardErrorLogger(private val kind: Int) : ValueConsumer<Throwable> {
    override fun accept(value: Throwable) {
        when (kind) {
            0 -> M_2.b(
                "OnboardV2",
                value.message ?: "Something wrong with home review order star clicked event"
            )
            1 -> M_2.b(
                "OnboardV2",
                value.message ?: "Something wrong with onboard v2 socmed login failed"
            )
            2 -> M_2.b(
                "OnboardV2",
                value.message ?: "Something w rong with onboard v2 socmed login new user"
            )
            3 -> M_2.b(
                "OnboardV2",
                value.message ?: "Something wrong with onboard v2 socmed login registered user"
            )
            else -> M_2.b(
                "OnboardV2",
                value.message ?: "Something wrong with onboard v2 google login failed"
            )
        }
    }

    /**
     * Shared instances, one per kind. Kind 4 is reached through the else branch, so any unknown
     * kind logs the Google fallback.
     */
    companion object {
        val reviewStarClickLogger = OnboardErrorLogger(0)
        val socialLoginFailedLogger = OnboardErrorLogger(1)
        val socialLoginNewUserLogger = OnboardErrorLogger(2)
        val socialLoginRegisteredLogger = OnboardErrorLogger(3)
        val googleLoginFailedLogger = OnboardErrorLogger(4)
    }
}
