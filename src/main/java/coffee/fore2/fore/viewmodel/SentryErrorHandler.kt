/*
 * Turns a numeric code into a fixed Sentry log report for errors from RxJava streams, and also
 * serves as a camera filter for permission results. Each instance keeps its code, and accept
 * chooses the screen tag and fallback text with a when on it. The companion object builds one
 * instance per code under a descriptive name, so a named instance can be passed to a subscribe
 * call instead of a bare number.
 */
package coffee.fore2.fore.viewmodel

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.sentry.android.core.SentryLogcatAdapter
import app.model.PermissionModel

class SentryErrorHandler(private val code: Int) : Consumer<Any>, Predicate<Any> {
    /**
     * As an RxJava Predicate, this passes only permission models whose camera flag is set. Any
     * value that is not a PermissionModel throws ClassCastException.
     */
    override fun test(permissionModel: Any): Boolean {
        return (permissionModel as PermissionModel).isCamera
    }

    /**
     * Each branch logs through SentryLogcatAdapter.e with a screen tag and either the error's
     * message or a fixed fallback when that message is null.
     */
    override fun accept(error: Any) {

        // codes without a branch of their own report the voucher list message
        when (code) {

            0 ->
                SentryLogcatAdapter.e("BYOS Additional",
                    (error as Throwable).message ?: "Something wrong with byos price recalculated event!")

            1 ->
                SentryLogcatAdapter.e("Checkout VM",
                    (error as Throwable).message ?: "Something wrong with checkout VM current location changed event")

            // Codes 2 and 3 log the throwable's toString, which carries its class name as well as
            // its message.
            2 -> SentryLogcatAdapter.e("Edit Address VM", (error as Throwable).toString() ?: "Intent contact error")
            3 ->
                SentryLogcatAdapter.e("Edit Address VM",
                    (error as Throwable).toString() ?: "Permission subscribe error")

            // Codes 4 and 5 log the same tag and text, so their reports cannot be told apart; the
            // same holds for 6 and 12.
            4 ->
                SentryLogcatAdapter.e("Faq VM",
                    (error as Throwable).message ?: "Something wrong with profile changed event")

            5 ->
                SentryLogcatAdapter.e("Faq VM",
                    (error as Throwable).message ?: "Something wrong with profile changed event")

            // Codes 6 and 12 log a fixed text and never cast the error, so they accept a value of
            // any type. Every other branch throws ClassCastException unless it gets a Throwable.
            6 ->
                SentryLogcatAdapter.e("Login ViewModel",
                    "Something wrong with login viewmodel check user logged in!")

            7 ->
                SentryLogcatAdapter.e("Home VM",
                    (error as Throwable).message ?: "Something wrong when receive new voucher count changed event")

            8 ->
                SentryLogcatAdapter.e("Home VM",
                    (error as Throwable).message ?: "Something wrong when receive permission result")

            9 ->
                SentryLogcatAdapter.e("Home VM",
                    (error as Throwable).message ?: "Something wrong when receive resume permission changed")

            10 ->
                SentryLogcatAdapter.e("Home VM",
                    (error as Throwable).message ?: "Something wrong when receive login status changed event")

            11 ->
                SentryLogcatAdapter.e("Home VM",
                    (error as Throwable).message ?: "Something wrong when receive profile changed event")


            12 ->
                SentryLogcatAdapter.e("Login ViewModel",
                    "Something wrong with login viewmodel check user logged in!")

            13 ->
                SentryLogcatAdapter.e("Profile VM",
                    (error as Throwable).message ?: "Something wrong when getting image")

            // Code 19 has no branch of its own and reports through else.
            14 ->
                SentryLogcatAdapter.e("Profile VM",
                    (error as Throwable).message ?: "Something wrong when refresh camera permission")


            15 -> SentryLogcatAdapter.e("Register VM", (error as Throwable).message ?: "Scan QR reactive error!")

            16 -> SentryLogcatAdapter.e("Setting VM", (error as Throwable).message ?: "Something wrong when receive permission result")

            17 -> SentryLogcatAdapter.e("Setting VM", (error as Throwable).message ?: "Something wrong when receive resume permission changed")



            18 ->
                SentryLogcatAdapter.e("SharedCatalogViewModel",
                    (error as Throwable).message ?: "Something wrong with login status changed event!")

            else ->
                SentryLogcatAdapter.e("Voucher List VM",
                    (error as Throwable).message ?: "Something wrong with scan qr code event")
        }
    }

    /**
     * The constant names line up with the branch labels; for example REGISTER_QR_ERROR holds 15,
     * which reports the scan QR message, and VOUCHER_SCAN_ERROR holds 19, which reports through else.
     */
    companion object {
        /**
         * One shared instance exists for each code from 0 to 20. Any of them can go where RxJava
         * takes a Consumer, for example as the error handler of subscribe, where
         * HOME_LOGIN_STATUS_ERROR logs under the Home VM tag.
         */
        val BYOS_PRICE_ERROR = SentryErrorHandler(0)
        val CHECKOUT_LOCATION_ERROR = SentryErrorHandler(1)
        val ADDRESS_CONTACT_ERROR = SentryErrorHandler(2)
        val ADDRESS_PERMISSION_ERROR = SentryErrorHandler(3)
        /** The address screen's contact pick result and permission result errors, as it names them. */
        val onActivityResultError get() = ADDRESS_CONTACT_ERROR
        val onPermissionResultError get() = ADDRESS_PERMISSION_ERROR
        val FAQ_PROFILE_ERROR = SentryErrorHandler(4)
        val FAQ_PROFILE_ERROR_2 = SentryErrorHandler(5)
        val LOGIN_CHECK_ERROR = SentryErrorHandler(6)
        val HOME_VOUCHER_COUNT_ERROR = SentryErrorHandler(7)
        val HOME_PERMISSION_ERROR = SentryErrorHandler(8)
        val HOME_RESUME_PERMISSION_ERROR = SentryErrorHandler(9)
        val HOME_LOGIN_STATUS_ERROR = SentryErrorHandler(10)
        val HOME_PROFILE_ERROR = SentryErrorHandler(11)
        val LOGIN_CHECK_ERROR_2 = SentryErrorHandler(12)
        val PROFILE_IMAGE_ERROR = SentryErrorHandler(13)
        val PROFILE_CAMERA_ERROR = SentryErrorHandler(14)
        val REGISTER_QR_ERROR = SentryErrorHandler(15)
        val SETTING_PERMISSION_ERROR = SentryErrorHandler(16)
        val SETTING_RESUME_PERMISSION_ERROR = SentryErrorHandler(17)
        val SHARED_CATALOG_ERROR = SentryErrorHandler(18)
        val VOUCHER_SCAN_ERROR = SentryErrorHandler(19)
        /**
         * Code 20, like 19, has no branch of its own and logs the voucher list text.
         */
        val DEFAULT_ERROR = SentryErrorHandler(20)
    }
}
