package coffee.fore2.fore.screens.loginV2

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

/**
 * The error handlers of the register screen's subscriptions: each reports the failure of one
 * event stream under the screen's tag, with a fixed text when the error has no message.
 */
object LoginV2Events {

    private const val TAG = "Register V2"

    private fun reporter(event: String) = Consumer<Throwable> { error ->
        SentryLogcatAdapter.e(TAG, error.message ?: "Something wrong with register v2 on $event")
    }

    @JvmField val LOGIN_SUCCESS_EVENT = reporter("registration completed")
    @JvmField val LOGIN_FAILED_EVENT = reporter("social login")
    @JvmField val USERNAME_ERROR_EVENT = reporter("username error")
    @JvmField val PHONE_ERROR_EVENT = reporter("phone error")
    @JvmField val SOCMED_TOKEN_ERROR = reporter("social media token error")
    @JvmField val REFERRAL_ERROR_EVENT = reporter("referral error")
    @JvmField val REFERRAL_QR_ERROR_EVENT = reporter("otp sent")
    @JvmField val OTP_EXPIRED_EVENT = reporter("referral check")
    @JvmField val USERNAME_FOCUS_ERROR = reporter("username focus changed")
    @JvmField val PHONE_FOCUS_ERROR = reporter("phone focus changed")
    @JvmField val REFERRAL_FOCUS_ERROR = reporter("referral focus changed")
}
