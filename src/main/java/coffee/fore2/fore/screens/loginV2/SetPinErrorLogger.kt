/*
 * Reports errors from the set pin event streams to Sentry's logcat adapter under one fixed tag,
 * preferring the throwable's own message. The companion object holds one shared logger per kind,
 * so callers subscribe with a ready instance instead of building one.
 */
package coffee.fore2.fore.screens.loginV2

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter
// Logs a failure of one of the set pin event streams; kind selects the fallback message.
class SetPinErrorLogger(@JvmField val kind: Int) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        val message = t.message
        SentryLogcatAdapter.e(
            "Set Pin Fragment",
            message ?: when (kind) {
                0 -> "Something is wrong with check old pin failed event"
                1 -> "Something is wrong with change pin success event"
                2 -> "Something is wrong with change pin failed event"
                3 -> "Something is wrong with forgot pin success event"
                4 -> "Something is wrong with forgot pin failed event"
                5 -> "Something is wrong with show error event"
                6 -> "Something is wrong with pin success event"
                7 -> "Something is wrong with pin failed event"
                8 -> "Something is wrong with login pin success event"
                else -> "Something is wrong with login pin failed event"
            }
        )
    }

    companion object {

        /**
         * Each preset below passes a distinct kind from 0 to 9, in the same order as the messages
         * in accept.
         */
        @JvmField
        val oldPinCheckError = SetPinErrorLogger(0)

        @JvmField
        val changePinSuccess = SetPinErrorLogger(1)

        @JvmField
        val changePinError = SetPinErrorLogger(2)

        @JvmField
        val forgotPinSuccess = SetPinErrorLogger(3)

        @JvmField
        val forgotPinError = SetPinErrorLogger(4)

        @JvmField
        val showError = SetPinErrorLogger(5)

        @JvmField
        val pinSuccess = SetPinErrorLogger(6)

        @JvmField
        val pinError = SetPinErrorLogger(7)

        @JvmField
        val loginPinSuccess = SetPinErrorLogger(8)

        @JvmField
        val loginPinError = SetPinErrorLogger(9)
    }
}
