/*
 * Hands errors from Rx subscriptions on the review, splash, store, gift, receipt, subscription
 * history and voucher screens to SentryLogcatAdapter.e. Each companion instance carries a kind,
 * and accept maps it to a tag and a fallback text for a Throwable, using the throwable's message
 * first when that message is non-null. Several kinds have no branch of their own and share the
 * else report. test passes every LoginStatus except UNCHECKED, whatever the kind.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import io.reactivex.rxjava3.functions.Consumer
import functions.ValuePredicate
import io.sentry.android.core.SentryLogcatAdapter
/**
 * Unlike FeatureErrorReporter, accept here has gaps in its kinds, and test returns one result for
 * all of them. As a result, several instances differ only in name.
 */
class ScreenErrorReporter(val kind: Int) : Consumer<Any>, ValuePredicate {
    /**
     * Every branch casts arg to Throwable, so any other value throws ClassCastException. For
     * example, STORE_LIST_SEARCH (kind 6) given an error with a null message logs the search bar
     * text under Store List. Given an error whose message is "boom", it logs "boom" instead.
     */
    override fun accept(arg: Any) {
        // Kinds 2, 12, 15, 17 and 21 have no branch here and fall to else, which logs the voucher
        // list login-status text. VOUCHER_QR_SCANNED (23) logs the qr code text, and
        // VOUCHER_LIST_SELECT_SUCCESS (24) logs the select success
        // text.
        when (kind) {
            // Kind 0 uses the Review tag, which FeatureErrorReporter kinds 27 and up also use, but
            // with its own star click text.
            0 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Review", error.message ?: "Something wrong with star click event")
            }
            1 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Splash Fragment", error.message ?: "Something wrong when splash fragment feature toggle fetched!")
            }
            3 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Splash Fragment", error.message ?: "Something wrong when splash fragment login status changed!")
            }
            // Kinds 4 and 9 send the same tag and text, as do kinds 5 and 8, so neither pair can
            // be told apart in the log.
            4 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store Info", error.message ?: "Something is wrong with select store completed")
            }
            5 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store List", error.message ?: "Something is wrong with select store completed")
            }
            6 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store List", error.message ?: "Something wrong with search bar text changed event")
            }
            7 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store List", error.message ?: "Something is wrong with map current location changed")
            }
            8 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store List", error.message ?: "Something is wrong with select store completed")
            }
            9 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store Info", error.message ?: "Something is wrong with select store completed")
            }
            // Kinds 10 and 11 share the Store Map tag, one for the show detail event and one for
            // the selected event.
            10 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store Map", error.message ?: "Something is wrong with searched store show detail event")
            }
            11 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Store Map", error.message ?: "Something is wrong with searched store selected event")
            }
            // Kinds 13 and 18 send the same Gift Main tag and login-status text.
            13 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Gift Main", error.message ?: "Something wrong when gift voucher main fragment login status changed!")
            }
            // This tag and text are the same as FeatureErrorReporter kind 17, so the two receipt
            // scheduler hooks produce matching reports.
            14 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt refresh scheduler")
            }
            16 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Subscription History", error.message ?: "Something wrong when subscription history fragment login status changed!")
            }
            18 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Gift Main", error.message ?: "Something wrong when gift voucher main fragment login status changed!")
            }
            19 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher Detail", error.message ?: "Something wrong with commit select voucher success!")
            }
            20 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher Detail", error.message ?: "Something wrong with commit select voucher fail!")
            }
            // Kind 22 logs exactly what the else branch logs. Kinds 2, 12, 15, 17, 21, 22, 28 and
            // 29 therefore all produce one identical report.
            22 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher List Fragment", error.message ?: "Something wrong when voucher list fragment login status changed!")
            }
            23 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher List", error.message ?: "Something wrong with qr code scanned!")
            }
            24 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher List", error.message ?: "Something wrong with commit selected voucher success!")
            }
            // Kinds 23 to 27 use the Voucher List tag. Kinds 19 and 20 log similar select texts
            // under Voucher Detail instead.
            25 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher List", error.message ?: "Something wrong with commit selected voucher fail!")
            }
            26 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher List", error.message ?: "Something wrong with search/redeem voucher success!")
            }
            27 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher List", error.message ?: "Something wrong with search/redeem voucher fail!")
            }
            else -> {
                // Besides the unbranched kinds, any negative kind or kind above 29 passed to the
                // public constructor also lands here.
                val error = arg as Throwable
                SentryLogcatAdapter.e("Voucher List Fragment", error.message ?: "Something wrong when voucher list fragment login status changed!")
            }
        }
    }

    /**
     * Each branch, else included, gives the same result, so kind never changes the outcome. Any
     * status other than UNCHECKED returns true, UNCHECKED returns false, and a value that is not a
     * LoginStatus throws ClassCastException.
     */
    override fun test(obj: Any): Boolean {
        return when (kind) {
            2 ->
                (obj as LoginStatus) != LoginStatus.UNCHECKED

            12 ->
                (obj as LoginStatus) != LoginStatus.UNCHECKED

            15 ->
                (obj as LoginStatus) != LoginStatus.UNCHECKED

            17 ->
                (obj as LoginStatus) != LoginStatus.UNCHECKED

            21 ->
                (obj as LoginStatus) != LoginStatus.UNCHECKED

            else ->
                (obj as LoginStatus) != LoginStatus.UNCHECKED
        }
    }

    /**
     * Holds one shared instance per hook, covering kinds 0 to 29 once each. The declaration order
     * does not follow the kind order, because kind 22 is declared after kind 27, so find an
     * instance by its kind number and not by its position.
     */
    companion object {
        val STAR_CLICK: ScreenErrorReporter = ScreenErrorReporter(kind = 0)
        val SPLASH_FEATURE_TOGGLE: ScreenErrorReporter = ScreenErrorReporter(kind = 1)
        val STATUS_FILTER_2: ScreenErrorReporter = ScreenErrorReporter(kind = 2)
        val SPLASH_LOGIN_STATUS: ScreenErrorReporter = ScreenErrorReporter(kind = 3)
        val STORE_INFO_SELECT: ScreenErrorReporter = ScreenErrorReporter(kind = 4)
        val STORE_LIST_SEARCH_SELECT: ScreenErrorReporter = ScreenErrorReporter(kind = 5)
        val STORE_LIST_SEARCH: ScreenErrorReporter = ScreenErrorReporter(kind = 6)
        val STORE_LIST_LOCATION: ScreenErrorReporter = ScreenErrorReporter(kind = 7)
        val STORE_LIST_SELECT: ScreenErrorReporter = ScreenErrorReporter(kind = 8)
        val STORE_INFO_SELECT_2: ScreenErrorReporter = ScreenErrorReporter(kind = 9)
        val STORE_MAP_DETAIL: ScreenErrorReporter = ScreenErrorReporter(kind = 10)
        val STORE_MAP_SELECTED: ScreenErrorReporter = ScreenErrorReporter(kind = 11)
        val STATUS_FILTER_12: ScreenErrorReporter = ScreenErrorReporter(kind = 12)
        val GIFT_MAIN_LOGIN_STATUS: ScreenErrorReporter = ScreenErrorReporter(kind = 13)
        val RECEIPT_REFRESH_SCHEDULER_2: ScreenErrorReporter = ScreenErrorReporter(kind = 14)
        val STATUS_FILTER_15: ScreenErrorReporter = ScreenErrorReporter(kind = 15)
        val SUBSCRIPTION_HISTORY_LOGIN_STATUS: ScreenErrorReporter = ScreenErrorReporter(kind = 16)
        val STATUS_FILTER_17: ScreenErrorReporter = ScreenErrorReporter(kind = 17)
        val GIFT_MAIN_LOGIN_STATUS_2: ScreenErrorReporter = ScreenErrorReporter(kind = 18)
        val VOUCHER_DETAIL_SELECT_SUCCESS: ScreenErrorReporter = ScreenErrorReporter(kind = 19)
        val VOUCHER_DETAIL_SELECT_FAIL: ScreenErrorReporter = ScreenErrorReporter(kind = 20)
        val VOUCHER_LIST_LOGIN_STATUS: ScreenErrorReporter = ScreenErrorReporter(kind = 21)
        val VOUCHER_QR_SCANNED: ScreenErrorReporter = ScreenErrorReporter(kind = 23)
        val VOUCHER_LIST_SELECT_SUCCESS: ScreenErrorReporter = ScreenErrorReporter(kind = 24)
        val VOUCHER_LIST_SELECT_FAIL: ScreenErrorReporter = ScreenErrorReporter(kind = 25)
        val VOUCHER_REDEEM_SUCCESS: ScreenErrorReporter = ScreenErrorReporter(kind = 26)
        val VOUCHER_REDEEM_FAIL: ScreenErrorReporter = ScreenErrorReporter(kind = 27)
        val VOUCHER_LIST_FRAGMENT_LOGIN_STATUS: ScreenErrorReporter = ScreenErrorReporter(kind = 22)
        /**
         * Kinds 28 and 29 have no branch in accept and use else, which gives the same report as
         * kind 22.
         */
        val VOUCHER_LIST_FRAGMENT_OTHER: ScreenErrorReporter = ScreenErrorReporter(kind = 28)
        val VOUCHER_LIST_FRAGMENT_LOGIN_STATUS_2: ScreenErrorReporter = ScreenErrorReporter(kind = 29)
    }
}
