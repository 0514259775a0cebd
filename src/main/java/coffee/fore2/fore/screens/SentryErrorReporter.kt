/*
 * Logs RxJava errors at error level through Sentry's Logcat adapter, with a tag and fallback text
 * for each screen event. Each kind from 0 to 29 has one shared instance in the companion object,
 * and callers pass these instances as onError consumers. The kind fixes the tag, and the fallback
 * text is used only when the throwable has no message. The upper-case names are extra references
 * to six of the same instances, so they log exactly what those instances log.
 */
package coffee.fore2.fore.screens

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
/**
 * The constructor is public and accepts any int, so a kind outside 0 to 28 ends up in the else
 * branch of accept.
 */
class SentryErrorReporter(val kind: Int) : Consumer<Throwable> {

    companion object {
        /**
         * Each field holds one instance created when the companion loads, and every subscriber
         * that uses the field shares that instance.
         */
        @JvmField val editAddressError = SentryErrorReporter(0)
        @JvmField val addressListError = SentryErrorReporter(1)
        @JvmField val byosAdditionalTrashError = SentryErrorReporter(2)
        @JvmField val byosIndicatorError = SentryErrorReporter(3)
        @JvmField val byosAdditionalUpdatedError = SentryErrorReporter(4)
        @JvmField val byosAdditionalClickedError = SentryErrorReporter(5)
        @JvmField val byosAdditionalMinusError = SentryErrorReporter(6)
        @JvmField val byosAdditionalPlusError = SentryErrorReporter(7)
        @JvmField val byosProductError = SentryErrorReporter(8)
        @JvmField val pageLoadFinishedError = SentryErrorReporter(9)
        @JvmField val webPageLoadError = SentryErrorReporter(10)
        @JvmField val cartMinusQtyError = SentryErrorReporter(11)
        @JvmField val cartDeleteError = SentryErrorReporter(12)
        @JvmField val cartSubmitLocalError = SentryErrorReporter(13)
        @JvmField val cartEditError = SentryErrorReporter(14)
        @JvmField val cartPlusQtyError = SentryErrorReporter(15)
        @JvmField val checkoutSubmitCartError = SentryErrorReporter(16)
        @JvmField val checkoutEditError = SentryErrorReporter(17)
        @JvmField val checkoutPlusQtyError = SentryErrorReporter(18)
        @JvmField val checkoutMinusQtyError = SentryErrorReporter(19)
        @JvmField val checkoutDeleteError = SentryErrorReporter(20)
        @JvmField val checkoutSubmitLocalError = SentryErrorReporter(21)
        @JvmField val addRecommendedItemError = SentryErrorReporter(22)
        @JvmField val confirmCourierError = SentryErrorReporter(23)
        @JvmField val checkoutPaymentSuccessError = SentryErrorReporter(24)
        @JvmField val checkoutPaymentFailedError = SentryErrorReporter(25)
        @JvmField val voucherError = SentryErrorReporter(26)
        @JvmField val voucherDeliveryError = SentryErrorReporter(27)
        @JvmField val loginV2PhoneCheckError = SentryErrorReporter(28)
        /**
         * Kind 29 has no branch of its own and falls to else, which logs the same tag and text as
         * kind 28.
         */
        @JvmField val loginV2DefaultError = SentryErrorReporter(29)

        /** The BYOS add-on screen's reporters, under the names that screen uses. */
        @JvmField val ON_UPDATE_ERROR = byosAdditionalUpdatedError
        /**
         * Points to kind 7, so a quantity-change error without a message logs the plus-clicked
         * fallback text.
         */
        @JvmField val ON_QUANTITY_CHANGED_ERROR = byosAdditionalPlusError
        @JvmField val ON_ITEM_CLICKED_ERROR = byosAdditionalClickedError
        /**
         * Points to kind 2, so its fallback text mentions the trash click.
         */
        @JvmField val ON_ITEM_DELETED_ERROR = byosAdditionalTrashError
        /**
         * Points to kind 6, so a full-selected error without a message logs the minus-clicked
         * text.
         */
        @JvmField val ON_FULL_SELECTED_ERROR = byosAdditionalMinusError
        @JvmField val ON_INDICATOR_CLICKED_ERROR = byosIndicatorError
    }

    /**
     * Uses the throwable's message when it is non-null; otherwise the branch's fixed text. For
     * example, kind 12 with a message-less error logs the cart delete text under the tag Cart.
     */
    override fun accept(error: Throwable) {
        when (kind) {
            0 -> {
                // Kind 0 uses the Edit Address tag, and its fallback text mentions a delete-failed
                // event.
                SentryLogcatAdapter.e("Edit Address", error.message ?: "Something wrong with delete failed event")
            }
            1 -> {
                SentryLogcatAdapter.e("Address List", error.message ?: "Something wrong when set default address")
            }
            // Kinds 2 to 7 all share the BYOS Additional tag and differ only in their fallback
            // text.
            2 -> {
                SentryLogcatAdapter.e("BYOS Additional", error.message ?: "Something wrong with additional trash clicked event!")
            }
            3 -> {
                SentryLogcatAdapter.e("BYOS Additional", error.message ?: "Something wrong with indicator clicked event!")
            }
            4 -> {
                SentryLogcatAdapter.e("BYOS Additional", error.message ?: "Something wrong with additional updated event!")
            }
            5 -> {
                SentryLogcatAdapter.e("BYOS Additional", error.message ?: "Something wrong with additional clicked event!")
            }
            6 -> {
                SentryLogcatAdapter.e("BYOS Additional", error.message ?: "Something wrong with additional minus clicked event!")
            }
            7 -> {
                SentryLogcatAdapter.e("BYOS Additional", error.message ?: "Something wrong with additional plus clicked event!")
            }
            // Kind 8 is the only one tagged BYOS Main.
            8 -> {
                SentryLogcatAdapter.e("BYOS Main", error.message ?: "Something wrong with BYOS product clicked event!")
            }
            9 -> {
                // Kinds 9 and 10 share the Generic Web tag, for the page-finished and page-error
                // events.
                SentryLogcatAdapter.e("Generic Web", error.message ?: "Something wrong with page load finished event")
            }
            10 -> {
                SentryLogcatAdapter.e("Generic Web", error.message ?: "Something wrong with page load Error event")
            }
            11 -> {
                // Kinds 11 to 15 are logged under the Cart tag.
                SentryLogcatAdapter.e("Cart", error.message ?: "Something wrong with cart minus qty clicked event")
            }
            12 -> {
                SentryLogcatAdapter.e("Cart", error.message ?: "Something wrong with cart delete clicked event")
            }
            13 -> {
                SentryLogcatAdapter.e("Cart", error.message ?: "Something is wrong with cart submit local event!")
            }
            14 -> {
                SentryLogcatAdapter.e("Cart", error.message ?: "Something wrong with cart edit clicked event")
            }
            15 -> {
                SentryLogcatAdapter.e("Cart", error.message ?: "Something wrong with cart plus qty clicked event")
            }
            16 -> {
                // Kinds 16 to 27 all use the Checkout tag, covering cart edits, payment results,
                // vouchers and courier confirmation.
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout submit cart error event!")
            }
            17 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout edit clicked event")
            }
            18 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout plus qty clicked event")
            }
            19 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout minus qty clicked event")
            }
            20 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout delete clicked event")
            }
            21 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something is wrong with submit local cart!")
            }
            22 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong when adding recommended item")
            }
            23 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something is wrong confirm success courier!")
            }
            24 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout payment success event!")
            }
            25 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout payment failed event!")
            }
            26 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout voucher error event!")
            }
            27 -> {
                SentryLogcatAdapter.e("Checkout", error.message ?: "Something wrong with checkout voucher delivery error event!")
            }
            28 -> {
                // Kind 28 and the else branch log identical tag and text, so their entries cannot
                // be told apart.
                SentryLogcatAdapter.e("Login V2", error.message ?: "Something wrong with login v2 on check phone success")
            }
            else -> {
                SentryLogcatAdapter.e("Login V2", error.message ?: "Something wrong with login v2 on check phone success")
            }
        }
    }
}
