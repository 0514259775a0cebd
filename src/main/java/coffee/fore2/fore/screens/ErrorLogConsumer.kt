/*
 * Logs errors through SentryLogcatAdapter.e, with each instance fixed to one tag and one fallback
 * message chosen by caseId. Callers pass one of the shared companion instances. accept casts the
 * value to Throwable and logs it, mostly its message, falling back to the fixed text when the
 * message is null. Instances hold only an immutable caseId, so one object can be passed to any
 * number of callers.
 */
package coffee.fore2.fore.screens

import io.sentry.android.core.SentryLogcatAdapter
import io.reactivex.rxjava3.functions.Consumer

/**
 * caseId picks the branch in accept. Values 0 to 28 each have their own branch, and every other
 * value, including 29 and negatives, takes the else branch.
 */
class ErrorLogConsumer(
    @JvmField val caseId: Int
) : Consumer<Any> {

    /**
     * A value that is not a Throwable makes the cast throw ClassCastException before anything is
     * logged. For example, a Throwable with a null message under FETCH_REASONS_ERROR logs tag
     * reasons with the text Something wrong with fetch reasons.
     */
    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                // The fallback text applies only to throwables created without a message;
                // otherwise the exception's own message is logged under the tag.
                SentryLogcatAdapter.e("reasons", (value as Throwable).message ?: "Something wrong with fetch reasons")
            }
            1 -> {
                SentryLogcatAdapter.e("Profile", (value as Throwable).message ?: "Something wrong with date picker")
            }
            2 -> {
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).message ?: "Something wrong with delete failed event")
            }
            3 -> {
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).message ?: "Something wrong with contact permission event")
            }
            4 -> {
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).message ?: "Something wrong with action success event")
            }
            5 -> {
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).message ?: "Something wrong with action failed event")
            }
            6 -> {
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).message ?: "Something wrong with delete success event")
            }
            7 -> {
                // Cases 7 to 9 log toString() instead of message. For a Throwable this is the
                // class name, followed by the message when there is one.
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).toString() ?: "Error camera move")
            }
            8 -> {
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).toString() ?: "Error search")
            }
            9 -> {
                SentryLogcatAdapter.e("Edit Address", (value as Throwable).toString() ?: "Error select map address")
            }
            10 -> {
                SentryLogcatAdapter.e("FAQ DETAIL", (value as Throwable).message ?: "Something is wrong with vote fail event")
            }
            11 -> {
                SentryLogcatAdapter.e("FAQ", (value as Throwable).message ?: "Something is wrong when faq is clicked")
            }
            12 -> {
                // Cases 12 and 13 log the same tag and text, so FAQ_ORDER_REQUEST and
                // FAQ_ORDER_REQUEST_RETRY cannot be told apart in the log.
                SentryLogcatAdapter.e("FAQ", (value as Throwable).message ?: "Something is wrong when order request detail")
            }
            13 -> {
                SentryLogcatAdapter.e("FAQ", (value as Throwable).message ?: "Something is wrong when order request detail")
            }
            14 -> {
                SentryLogcatAdapter.e("FAQ", (value as Throwable).message ?: "Something is wrong when searced faq clicked")
            }
            15 -> {
                SentryLogcatAdapter.e("Address List", (value as Throwable).message ?: "Something is wrong with search bar changed event!")
            }
            16 -> {
                // This uses the same tag and text as case 11, so FAQ_CLICK and FAQ_CLICK_ALT
                // produce identical entries.
                SentryLogcatAdapter.e("FAQ", (value as Throwable).message ?: "Something is wrong when faq is clicked")
            }
            17 -> {
                SentryLogcatAdapter.e("FAQ Order List", (value as Throwable).message ?: "Something is wrong with order request detail event")
            }
            18 -> {
                SentryLogcatAdapter.e("FAQ Order List", (value as Throwable).message ?: "Something is wrong with order select event")
            }
            19 -> {
                // Cases 19 to 28 follow the same pattern: they log the message if present,
                // otherwise the fixed text for that screen event.
                SentryLogcatAdapter.e("Generic Web", (value as Throwable).message ?: "Something wrong with page load finished event")
            }
            20 -> {
                SentryLogcatAdapter.e("Generic Web", (value as Throwable).message ?: "Something wrong with page load Error event")
            }
            21 -> {
                SentryLogcatAdapter.e("Receipt", (value as Throwable).message ?: "Something wrong with receipt refresh scheduler")
            }
            22 -> {
                SentryLogcatAdapter.e("Home Clevertap Inbox", (value as Throwable).message ?: "Something wrong with clevertap inbox message ready event!")
            }
            23 -> {
                SentryLogcatAdapter.e("Order History Filter", (value as Throwable).message ?: "Something wrong with order method filter")
            }
            24 -> {
                SentryLogcatAdapter.e("Order History Filter", (value as Throwable).message ?: "Something wrong with day range filter")
            }
            25 -> {
                SentryLogcatAdapter.e("Order History", (value as Throwable).message ?: "Something wrong when click order history item")
            }
            26 -> {
                SentryLogcatAdapter.e("Order History", (value as Throwable).message ?: "Something wrong when reorder order history item")
            }
            27 -> {
                SentryLogcatAdapter.e("Payment List", (value as Throwable).message ?: "Something wrong when trying to open paylater info!")
            }
            28 -> {
                SentryLogcatAdapter.e("Payment List", (value as Throwable).message ?: "Something wrong with connected payment list action!")
            }
            else -> {
                // Reached for caseId 29 (PAYMENT_DISCONNECTED_ACTION) and for any id without its
                // own branch, so an unknown id is logged as a disconnected payment action.
                SentryLogcatAdapter.e("Payment List", (value as Throwable).message ?: "Something wrong with disconnected payment list action!")
            }
        }
    }

    /**
     * These are shared, prebuilt instances named after the event whose errors they log, and each
     * caseId from 0 to 29 is built once here. A new log needs both a branch in accept and an
     * instance with an unused id; an id without a branch falls to the payment-disconnected
     * message.
     */
    companion object {
        @JvmField val FETCH_REASONS_ERROR = ErrorLogConsumer(0)
        @JvmField val PROFILE_DATE_PICKER_ERROR = ErrorLogConsumer(1)
        @JvmField val ADDRESS_DELETE_FAILED = ErrorLogConsumer(2)
        @JvmField val CONTACT_PERMISSION = ErrorLogConsumer(3)
        @JvmField val ACTION_SUCCESS = ErrorLogConsumer(4)
        @JvmField val ACTION_FAILED = ErrorLogConsumer(5)
        @JvmField val DELETE_SUCCESS = ErrorLogConsumer(6)
        @JvmField val CAMERA_MOVE = ErrorLogConsumer(7)
        @JvmField val SEARCH = ErrorLogConsumer(8)
        @JvmField val SELECT_MAP_ADDRESS = ErrorLogConsumer(9)
        @JvmField val FAQ_VOTE_FAIL = ErrorLogConsumer(10)
        /** The FAQ detail screen's vote result stream error (the vote-fail log). */
        @JvmField val FAQ_RESULT_ERROR = FAQ_VOTE_FAIL
        @JvmField val FAQ_CLICK = ErrorLogConsumer(11)
        @JvmField val FAQ_ORDER_REQUEST = ErrorLogConsumer(12)
        @JvmField val FAQ_ORDER_REQUEST_RETRY = ErrorLogConsumer(13)
        @JvmField val FAQ_SEARCH_CLICK = ErrorLogConsumer(14)
        @JvmField val ADDRESS_SEARCH_CHANGED = ErrorLogConsumer(15)
        @JvmField val FAQ_CLICK_ALT = ErrorLogConsumer(16)
        @JvmField val FAQ_ORDER_LIST_DETAIL = ErrorLogConsumer(17)
        @JvmField val FAQ_ORDER_SELECT = ErrorLogConsumer(18)
        @JvmField val WEB_PAGE_FINISHED = ErrorLogConsumer(19)
        @JvmField val WEB_PAGE_ERROR = ErrorLogConsumer(20)
        @JvmField val RECEIPT_REFRESH_ERROR = ErrorLogConsumer(21)
        @JvmField val INBOX_MESSAGE_READY = ErrorLogConsumer(22)
        @JvmField val ORDER_METHOD_FILTER = ErrorLogConsumer(23)
        @JvmField val DAY_RANGE_FILTER = ErrorLogConsumer(24)
        @JvmField val ORDER_HISTORY_ITEM_CLICK = ErrorLogConsumer(25)
        @JvmField val ORDER_HISTORY_REORDER = ErrorLogConsumer(26)
        @JvmField val PAYLATER_INFO_OPEN = ErrorLogConsumer(27)
        @JvmField val PAYMENT_CONNECTED_ACTION = ErrorLogConsumer(28)
        /**
         * This is the highest id built, and it relies on the else branch rather than a case of its
         * own.
         */
        @JvmField val PAYMENT_DISCONNECTED_ACTION = ErrorLogConsumer(29)
    }
}
