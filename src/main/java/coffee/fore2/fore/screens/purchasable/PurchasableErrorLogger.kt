/*
 * Logs failures from RxJava error streams in the purchasable history, gift voucher checkout and
 * receipt code at error level through Sentry's logcat adapter. Each instance holds a fixed kind
 * that picks the log tag and a fallback message, and the companion keeps one shared instance for
 * each kind from 0 to 8.
 */
package coffee.fore2.fore.screens.purchasable

import io.sentry.android.core.SentryLogcatAdapter
import io.reactivex.rxjava3.functions.Consumer

class PurchasableErrorLogger(@JvmField val kindOfError: Int): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The throwable's own message is logged when present; the fixed text is used only when it
        // is null.
        val textError = t.message
        // Kind 8, and any value outside 0 to 7, logs under the Receipt tag.
        when(kindOfError) {
            0 -> SentryLogcatAdapter.e("Purchasable History", textError?: "Something wrong with commit selected voucher success!")
            1 -> SentryLogcatAdapter.e("Purchasable History", textError?: "Something wrong with commit selected voucher fail!")
            2 -> SentryLogcatAdapter.e("Purchasable Act History", textError?: "Something wrong with on detail clicked event")
            3 -> SentryLogcatAdapter.e("Gift Voucher Checkout", textError?: "Something wrong with checkout payment success event!")
            4 -> SentryLogcatAdapter.e("Gift Voucher Checkout", textError?: "Something wrong with checkout payment failed event!")
            5 -> SentryLogcatAdapter.e("Gift Voucher Checkout", textError?: "Something is wrong with submit local cart!")
            6 -> SentryLogcatAdapter.e("Purchasable History", textError?: "Something wrong with on detail clicked event")
            7 -> SentryLogcatAdapter.e("Purchasable History", textError?: "Something wrong with on usage clicked event")
            else -> SentryLogcatAdapter.e("Receipt", textError?: "Something wrong with receipt refresh scheduler")
        }
    }

    companion object {
        @JvmField val commitVoucherSuccess = PurchasableErrorLogger(0)
        @JvmField val commitVoucherFailure = PurchasableErrorLogger(1)
        @JvmField val detailClickedActHistory = PurchasableErrorLogger(2)
        @JvmField val checkoutPaymentSuccess = PurchasableErrorLogger(3)
        @JvmField val checkoutPaymentFailure = PurchasableErrorLogger(4)
        @JvmField val submitLocalCart = PurchasableErrorLogger(5)
        @JvmField val detailClickedHistory = PurchasableErrorLogger(6)
        @JvmField val usageClicked = PurchasableErrorLogger(7)
        @JvmField val receiptRefresh = PurchasableErrorLogger(8)
    }
}
