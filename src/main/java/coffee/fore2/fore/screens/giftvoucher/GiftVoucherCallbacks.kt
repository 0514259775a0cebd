/*
 * Routes RxJava stream errors to per-screen log lines, and filters login-status values. Each
 * instance holds only an integer kind. accept casts its input to Throwable and logs it through
 * SentryLogcatAdapter.e, with a screen tag and fallback message chosen by that kind. test ignores
 * the kind: every instance casts its input to LoginStatus and passes any value except UNCHECKED.
 * The companion objects are the shared instances that callers hand to their subscriptions.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.data.repository.UserRepository.LoginStatus

import io.sentry.android.core.SentryLogcatAdapter
import io.reactivex.rxjava3.functions.Consumer
import reactive.ValuePredicate

class GiftVoucherCallbacks(val kind: Int) : Consumer<Any>, ValuePredicate<Any> {

    // Logs the error under the screen and fallback message that belong to this kind.
    override fun accept(o: Any) {
        // The cast throws ClassCastException for anything that is not a Throwable; the fallback
        // text is used only when the throwable's message is null.
        val event = o as Throwable
        // Kind 6 has no branch, so it falls through to else together with 16 and any unknown kind,
        // and is logged under "Receipt".
        when (kind) {
            0 -> SentryLogcatAdapter.e("Gift Voucher Checkout", event.message ?: "Something wrong with checkout payment success event!")
            1 -> SentryLogcatAdapter.e("Gift Voucher Checkout", event.message ?: "Something wrong with checkout payment failed event!")
            2 -> SentryLogcatAdapter.e("Gift Voucher Checkout", event.message ?: "Something is wrong with submit local cart!")
            3 -> SentryLogcatAdapter.e("Gift Collection", event.message ?: "Something wrong with on voucher body clicked event!")
            4 -> SentryLogcatAdapter.e("Gift Collection", event.message ?: "Something wrong with on voucher action button event!")
            5 -> SentryLogcatAdapter.e("Gift Order History", event.message ?: "Something wrong with on detail clicked event")
            7 -> SentryLogcatAdapter.e("Gift Main", event.message ?: "Something wrong when gift voucher main fragment login status changed!")
            8 -> SentryLogcatAdapter.e("Gift Voucher Main", event.message ?: "Something wrong with on voucher selected clicked")
            9 -> SentryLogcatAdapter.e("Gift Voucher Main", event.message ?: "Something wrong with on voucher action clicked")
            10 -> SentryLogcatAdapter.e("Gift Voucher Main", event.message ?: "Something wrong with on voucher body clicked")
            11 -> SentryLogcatAdapter.e("Voucher Theme", event.message ?: "Something wrong when event on card selected")
            12 -> SentryLogcatAdapter.e("Voucher Theme", event.message ?: "Something wrong when event on group open")
            13 -> SentryLogcatAdapter.e("Voucher Theme", event.message ?: "Something wrong when event on group close")
            14 -> SentryLogcatAdapter.e("Voucher Theme", event.message ?: "Something wrong when message input changed")
            15 -> SentryLogcatAdapter.e("Order Voucher", event.message ?: "Something wrong in onVoucherSelected event")
            else -> SentryLogcatAdapter.e("Receipt", event.message ?: "Something wrong with receipt refresh scheduler")
        }
    }

    override fun test(o: Any): Boolean {
        // Only UNCHECKED is rejected, so every other status passes; a non-LoginStatus input makes
        // the cast throw.
        return o as LoginStatus != LoginStatus.UNCHECKED
    }

    /**
     * Each instance holds nothing but its kind, so one shared instance can serve every
     * subscription that reports the same event.
     */
    companion object {
        @JvmField val CHECKOUT_PAYMENT_SUCCESS = GiftVoucherCallbacks(0)
        @JvmField val CHECKOUT_PAYMENT_FAILED = GiftVoucherCallbacks(1)
        @JvmField val SUBMIT_LOCAL_CART = GiftVoucherCallbacks(2)
        @JvmField val COLLECTION_BODY_CLICKED = GiftVoucherCallbacks(3)
        @JvmField val COLLECTION_ACTION_BUTTON = GiftVoucherCallbacks(4)
        @JvmField val ORDER_HISTORY_DETAIL_CLICKED = GiftVoucherCallbacks(5)
        /**
         * No branch in accept matches 6, so this logs exactly like RECEIPT_DEFAULT.
         */
        @JvmField val RECEIPT_REFRESH = GiftVoucherCallbacks(6)
        @JvmField val LOGIN_STATUS_CHANGED = GiftVoucherCallbacks(7)
        @JvmField val MAIN_VOUCHER_SELECTED = GiftVoucherCallbacks(8)
        @JvmField val MAIN_VOUCHER_ACTION_CLICKED = GiftVoucherCallbacks(9)
        @JvmField val MAIN_VOUCHER_BODY_CLICKED = GiftVoucherCallbacks(10)
        @JvmField val THEME_CARD_SELECTED = GiftVoucherCallbacks(11)
        @JvmField val THEME_GROUP_OPEN = GiftVoucherCallbacks(12)
        @JvmField val THEME_GROUP_CLOSE = GiftVoucherCallbacks(13)
        @JvmField val THEME_MESSAGE_INPUT_CHANGED = GiftVoucherCallbacks(14)
        @JvmField val ORDER_VOUCHER_SELECTED = GiftVoucherCallbacks(15)
        @JvmField val RECEIPT_DEFAULT = GiftVoucherCallbacks(16)
    }
}
