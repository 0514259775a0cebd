/*
 * An RxJava Consumer used as an error handler that logs a thrown error through
 * SentryLogcatAdapter.e. The tag and fallback message are chosen by the index given at
 * construction. The companion holds one shared instance for each index from 0 to 8, so subscribers
 * pick a handler by name instead of building one.
 */
package coffee.fore2.fore.uiparts

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
class ErrorLogConsumer(val index: Int) : Consumer<Any> {

    /**
     * The argument is cast to Throwable, so passing anything else throws ClassCastException; a
     * Throwable with a null message logs the fixed fallback text instead.
     */
    override fun accept(it: Any) {
        // Indexes 0 and 1 log the same tag and text. Any index outside 0 to 7, such as 8 or a
        // negative value, takes the review-offer branch.
        when (index) {
            0 -> SentryLogcatAdapter.e("Profile", (it as Throwable).message ?: "Something wrong with date picker")
            1 -> SentryLogcatAdapter.e("Profile", (it as Throwable).message ?: "Something wrong with date picker")
            2 -> SentryLogcatAdapter.e("Card Form Profile", (it as Throwable).message ?: "Something wrong with gender input text changed ")
            3 -> SentryLogcatAdapter.e("Card Form Profile", (it as Throwable).message ?: "Something wrong with email input text changed ")
            4 -> SentryLogcatAdapter.e("Card Form Profile", (it as Throwable).message ?: "Something wrong with birthday input text changed ")
            5 -> SentryLogcatAdapter.e("Select Courier", (it as Throwable).message ?: "Something is wrong when confirm success event")
            6 -> SentryLogcatAdapter.e("Select Courier", (it as Throwable).message ?: "Something is wrong when confirm fail event")
            7 -> SentryLogcatAdapter.e("Select Courier", (it as Throwable).message ?: "Something is wrong when select courier item clicked event")
            else -> SentryLogcatAdapter.e("Review Offer", (it as Throwable).message ?: "Something is wrong with review offer star click event!")
        }
    }

    companion object {
        @JvmField val PROFILE_ERROR_HANDLER = ErrorLogConsumer(0)
        @JvmField val PROFILE_DATE_ERROR_HANDLER = ErrorLogConsumer(1)
        @JvmField val GENDER_ERROR_HANDLER = ErrorLogConsumer(2)
        @JvmField val EMAIL_ERROR_HANDLER = ErrorLogConsumer(3)
        @JvmField val BIRTHDAY_ERROR_HANDLER = ErrorLogConsumer(4)
        @JvmField val CONFIRM_SUCCESS_ERROR_HANDLER = ErrorLogConsumer(5)
        @JvmField val CONFIRM_FAIL_ERROR_HANDLER = ErrorLogConsumer(6)
        @JvmField val COURIER_SELECT_ERROR_HANDLER = ErrorLogConsumer(7)
        @JvmField val REVIEW_OFFER_ERROR_HANDLER = ErrorLogConsumer(8)
    }
}
