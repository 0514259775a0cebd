/*
 * Hands errors from Rx subscriptions on the payment, product, catalog, profile, receipt and review
 * screens to SentryLogcatAdapter.e, with one shared instance per hook in the companion object.
 * accept casts its argument to Throwable and uses the instance's kind to pick a screen tag and a
 * fallback text. The throwable's own message takes the place of that text whenever the message is
 * non-null. test is the ValuePredicate side and rejects only UNCHECKED login statuses, the same
 * for every kind.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import io.reactivex.rxjava3.functions.Consumer
import functions.ValuePredicate
import io.sentry.android.core.SentryLogcatAdapter
/**
 * The class holds no state beyond kind. Kind chooses the tag and text in accept, while test
 * ignores it entirely.
 */
class FeatureErrorReporter(val kind: Int) : Consumer<Any>, ValuePredicate {
    /**
     * Every branch casts arg to Throwable, so any other value throws ClassCastException inside the
     * consumer. For example, PRODUCT_FAVOURITE_FAILED given an exception whose message is
     * "timeout" logs "timeout" under Product Detail. The same exception with a null message logs
     * the fixed favourite failed text instead.
     */
    override fun accept(arg: Any) {
        // Each branch number matches the companion kind of the same hook; kinds past the last
        // branch, FEEDBACK_INPUT (28) and FEEDBACK_INPUT_OTHER (29), use the feedback input text.
        when (kind) {
            // Kinds 0 to 2 share the Payment List tag and differ only in their fallback text, so a
            // real exception message can hide which hook sent it.
            0 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Payment List", error.message ?: "Something wrong when trying to open paylater info!")
            }
            1 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Payment List", error.message ?: "Something wrong with connected payment list action!")
            }
            2 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Payment List", error.message ?: "Something wrong with disconnected payment list action!")
            }
            // Kinds 3 to 5 share the Product Detail tag, in the same pattern as the payment kinds
            // above.
            3 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Product Detail", error.message ?: "Something wrong with product detail on need refresh catalog event!")
            }
            4 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Product Detail", error.message ?: "Something wrong with product detail on favourite failed event!")
            }
            5 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Product Detail", error.message ?: "Something wrong with product detail on related bundle click event!")
            }
            // Kinds 6 and 7 share the Catalog tag, one for the quick add plus click and one for
            // the decrease click.
            6 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Catalog", error.message ?: "Something wrong with catalog product quick add plus item clicked event!")
            }
            7 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Catalog", error.message ?: "Something wrong with catalog product quick add decrease item clicked event!")
            }
            // Kinds 8 to 11, 13 and 14 all use the Profile tag.
            8 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Profile", error.message ?: "Something wrong when image is selected")
            }
            9 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Profile", error.message ?: "Something wrong on google login success event")
            }
            10 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Profile", error.message ?: "Something wrong on google login failed event")
            }
            11 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Profile", error.message ?: "Something wrong with date picker")
            }
            // Kind 11 and kind 13 send the same tag and text, so reports from these two hooks
            // cannot be told apart.
            12 -> {
                // Kind 12 alone uses the Profile Fragment tag, though its neighbours use Profile.
                // A search by tag has to cover both.
                val error = arg as Throwable
                SentryLogcatAdapter.e("Profile Fragment", error.message ?: "Something wrong when profile fragment login status changed!")
            }
            13 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Profile", error.message ?: "Something wrong with date picker")
            }
            14 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Profile", error.message ?: "Something wrong with profile verify email button clicked event!")
            }
            // Kinds 15 to 26 all use the Receipt tag. Only the fallback text tells them apart.
            15 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt order not found event!")
            }
            16 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with gift order found event!")
            }
            // This tag and text are identical to ScreenErrorReporter kind 14, so reports from
            // these two receipt scheduler hooks read the same.
            17 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt refresh scheduler")
            }
            18 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt card profile close event!")
            }
            19 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt card verify email button event!")
            }
            20 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt card create pin button event!")
            }
            // This branch is kind 21, which the companion declares as
            // RECEIPT_CARD_INFO_PROGRESS_CLOSE_2. It logs the create pin close button text.
            21 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt card create pin close button event!")
            }
            22 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt card info finished button event!")
            }
            23 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt review offer star click event!")
            }
            24 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt review offer close event!")
            }
            25 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt card info in progress close event!")
            }
            26 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Receipt", error.message ?: "Something wrong with receipt card cancelling info close event!")
            }
            // Kind 27 and the else branch both use the Review tag, separated only by the
            // focus-changed versus input text.
            27 -> {
                val error = arg as Throwable
                SentryLogcatAdapter.e("Review", error.message ?: "Something wrong with feedback focus changed event")
            }
            else -> {
                // Besides kinds 28 and 29, any negative kind or kind above 29 passed to the public
                // constructor also ends up here.
                val error = arg as Throwable
                SentryLogcatAdapter.e("Review", error.message ?: "Something wrong with feedback input event")
            }
        }
    }

    /**
     * The argument is cast to LoginStatus whatever the kind, so a non-LoginStatus value throws
     * ClassCastException. Every status except UNCHECKED returns true, so a filter using this drops
     * only UNCHECKED values.
     */
    override fun test(obj: Any): Boolean {
        return (obj as LoginStatus) != LoginStatus.UNCHECKED
    }

    /**
     * Holds one shared instance per hook, with kinds 0 to 29 each used exactly once. Since an
     * instance keeps no state but kind, any number of subscriptions can share it.
     */
    companion object {
        val PAY_LATER_INFO: FeatureErrorReporter = FeatureErrorReporter(kind = 0)
        val PAYMENT_LIST_CONNECTED: FeatureErrorReporter = FeatureErrorReporter(kind = 1)
        val PAYMENT_LIST_DISCONNECTED: FeatureErrorReporter = FeatureErrorReporter(kind = 2)
        val PRODUCT_REFRESH_CATALOG: FeatureErrorReporter = FeatureErrorReporter(kind = 3)
        val PRODUCT_FAVOURITE_FAILED: FeatureErrorReporter = FeatureErrorReporter(kind = 4)
        val PRODUCT_RELATED_CLICK: FeatureErrorReporter = FeatureErrorReporter(kind = 5)
        val CATALOG_QUICK_ADD: FeatureErrorReporter = FeatureErrorReporter(kind = 6)
        val CATALOG_QUICK_DECREASE: FeatureErrorReporter = FeatureErrorReporter(kind = 7)
        val PROFILE_IMAGE_SELECTED: FeatureErrorReporter = FeatureErrorReporter(kind = 8)
        val GOOGLE_LOGIN_SUCCESS: FeatureErrorReporter = FeatureErrorReporter(kind = 9)
        val GOOGLE_LOGIN_FAILED: FeatureErrorReporter = FeatureErrorReporter(kind = 10)
        val PROFILE_DATE_PICKER: FeatureErrorReporter = FeatureErrorReporter(kind = 11)
        val PROFILE_LOGIN_STATUS: FeatureErrorReporter = FeatureErrorReporter(kind = 12)
        val PROFILE_DATE_PICKER_2: FeatureErrorReporter = FeatureErrorReporter(kind = 13)
        val PROFILE_VERIFY_EMAIL: FeatureErrorReporter = FeatureErrorReporter(kind = 14)
        val RECEIPT_ORDER_NOT_FOUND: FeatureErrorReporter = FeatureErrorReporter(kind = 15)
        val RECEIPT_GIFT_ORDER_FOUND: FeatureErrorReporter = FeatureErrorReporter(kind = 16)
        val RECEIPT_REFRESH_SCHEDULER: FeatureErrorReporter = FeatureErrorReporter(kind = 17)
        val RECEIPT_CARD_PROFILE_CLOSE: FeatureErrorReporter = FeatureErrorReporter(kind = 18)
        val RECEIPT_CARD_VERIFY_EMAIL: FeatureErrorReporter = FeatureErrorReporter(kind = 19)
        val RECEIPT_CARD_CREATE_PIN: FeatureErrorReporter = FeatureErrorReporter(kind = 20)
        /**
         * Kind 21 logs the receipt card create pin close button text under Receipt, not the
         * in-progress close text that kind 25 logs.
         */
        val RECEIPT_CARD_INFO_PROGRESS_CLOSE_2: FeatureErrorReporter = FeatureErrorReporter(kind = 21)
        val RECEIPT_CARD_INFO_FINISHED: FeatureErrorReporter = FeatureErrorReporter(kind = 22)
        val RECEIPT_REVIEW_STAR_CLICK: FeatureErrorReporter = FeatureErrorReporter(kind = 23)
        val RECEIPT_REVIEW_CLOSE: FeatureErrorReporter = FeatureErrorReporter(kind = 24)
        val RECEIPT_CARD_INFO_PROGRESS_CLOSE: FeatureErrorReporter = FeatureErrorReporter(kind = 25)
        val RECEIPT_CARD_CANCEL_CLOSE: FeatureErrorReporter = FeatureErrorReporter(kind = 26)
        val FEEDBACK_FOCUS_CHANGED: FeatureErrorReporter = FeatureErrorReporter(kind = 27)
        val FEEDBACK_INPUT: FeatureErrorReporter = FeatureErrorReporter(kind = 28)
        val FEEDBACK_INPUT_OTHER: FeatureErrorReporter = FeatureErrorReporter(kind = 29)
    }
}
