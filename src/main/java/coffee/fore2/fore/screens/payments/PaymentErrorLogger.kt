/*
 * Rx error consumers for the payment screens. Each instance keeps an index that chooses a log tag
 * and a fallback message, used when the Throwable has no message. Indexes 0 to 5 use the Blu tag,
 * 6 Gopay Page, 7 to 10 Jenius Link, 11 OVO3 Page, 12 OVO3 Topup, and anything else Shopee Page.
 * The companion holds one shared instance for each index from 0 to 13 as static fields that Java
 * callers can read.
 */
package coffee.fore2.fore.screens.payments

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

class PaymentErrorLogger(private val index: Int) : Consumer<Any> {

    override fun accept(ob: Any) {
        // The cast means a non-Throwable item throws ClassCastException instead of being logged.
        with(ob as Throwable) {
            val logMessage = message
            when(index) {
                0 -> SentryLogcatAdapter.e("Blu", logMessage ?: "Error when receive update fail event")
                1 -> SentryLogcatAdapter.e("Blu", logMessage ?: "Something wrong with phone error event!")
                // Index 2 alone logs at debug level through Log.d, so it bypasses the Sentry
                // adapter used by every other branch.
                2 -> Log.d("Blu", logMessage ?: "Something wrong on phone input focus changed event")
                3 -> SentryLogcatAdapter.e("Blu", logMessage ?: "Error when receive save success event")
                4 -> SentryLogcatAdapter.e("Blu", logMessage ?: "Error when receive save fail event")
                5 -> SentryLogcatAdapter.e("Blu", logMessage ?: "Error when receive update success event")
                6 -> SentryLogcatAdapter.e("Gopay Page", logMessage ?: "Something wrong with gopay page link text clicked event!")
                7 -> SentryLogcatAdapter.e("Jenius Link", logMessage ?: "Error when receive save success event")
                8 -> SentryLogcatAdapter.e("Jenius Link", logMessage ?: "Error when receive save fail event")
                9 -> SentryLogcatAdapter.e("Jenius Link", logMessage ?: "Error when receive update success event")
                10 -> SentryLogcatAdapter.e("Jenius Link", logMessage ?: "Error when receive update fail event")
                11 -> SentryLogcatAdapter.e("OVO3 Page", logMessage ?: "Something wrong with ovo3 page link text clicked event!")
                // Index 12 is the last explicit case, so 13 and any other index, negative ones
                // included, fall to the Shopee branch.
                12 -> SentryLogcatAdapter.e("OVO3 Topup", logMessage ?: "Something wrong with ovo3 topup clicked event!")
                else -> SentryLogcatAdapter.e("Shopee Page", logMessage ?: "Something wrong with shopee page link text clicked event!")
            }
        }
    }

    /**
     * Each field name matches one index. For example, shopeeLinkClicked is 13 and reaches the else
     * branch.
     */
    companion object {
        /**
         * An instance holds nothing but its index, so one instance can serve many subscriptions.
         */
        @JvmField val bluUpdateFail = PaymentErrorLogger(0)
        @JvmField val bluPhoneError = PaymentErrorLogger(1)
        @JvmField val bluPhoneFocusChanged = PaymentErrorLogger(2)
        @JvmField val bluSaveSuccess = PaymentErrorLogger(3)
        @JvmField val bluSaveFail = PaymentErrorLogger(4)
        @JvmField val bluUpdateSuccess = PaymentErrorLogger(5)
        @JvmField val gopayLinkClicked = PaymentErrorLogger(6)
        @JvmField val jeniusSaveSuccess = PaymentErrorLogger(7)
        @JvmField val jeniusSaveFail = PaymentErrorLogger(8)
        @JvmField val jeniusUpdateSuccess = PaymentErrorLogger(9)
        @JvmField val jeniusUpdateFail = PaymentErrorLogger(10)
        @JvmField val ovo3LinkClicked = PaymentErrorLogger(11)
        @JvmField val ovo3TopupClicked = PaymentErrorLogger(12)
        @JvmField val shopeeLinkClicked = PaymentErrorLogger(13)
    }
}
