/*
 * Drives one of several countdown displays from a single CountDownTimer, choosing what to update
 * by the integer `kind` given at construction. `target` is cast to the type that `kind` implies
 * inside both callbacks, so a mismatched pair throws ClassCastException when a callback first runs
 * rather than at construction. Ticks arrive once per second and either write formatted remaining
 * time straight onto an activity or modal, or post it to LiveData on a view model. `onFinish` then
 * moves the same target into its expired state.
 */
package app.countdown

import android.os.CountDownTimer
import android.text.format.DateUtils
import androidx.core.view.isVisible
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomOtp
import coffee.fore2.fore.viewmodel.CountDownStatus
import coffee.fore2.fore.viewmodel.LoginViewModel
import coffee.fore2.fore.viewmodel.OrderCountdownViewModel
import coffee.fore2.fore.viewmodel.ReferralViewModel
import coffee.fore2.fore.viewmodel.VoucherViewModel
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity
import com.midtrans.sdk.uikit.views.shopeepay.status.ShopeePayStatusActivity
import java.util.concurrent.TimeUnit

/**
 * `millis` is the total duration passed to CountDownTimer with a fixed 1000 ms tick interval;
 * `kind` values 0 to 6 name specific target types, and any other value falls to the
 * VoucherViewModel branch in both callbacks.
 */
class VoucherCountDownTimer(
    val target: Any,
    millis: Long,
    val kind: Int,
) : CountDownTimer(millis, 1000L) {

    /**
     * Shortcut for a 30-second countdown; with kind 3 the modal's button counts down in two-digit
     * seconds such as 00:29.
     */
    constructor(target: Any, kind: Int) : this(target, 30_000L, kind)

    /**
     * Passes kind 7, which no numbered branch matches, so both callbacks take the `else` path and
     * cast `target` to VoucherViewModel.
     */
    constructor(millis: Long, viewModel: VoucherViewModel) : this(viewModel, millis, 7)

    @Suppress("UNUSED_EXPRESSION")
    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val host = target as GoPayStatusActivity
                // formatElapsedTime renders whole seconds as MM:SS, or H:MM:SS past an hour, here
                // wrapped in a leading space and a trailing period; e.g. 125000 ms becomes 125 s
                // and the text " 02:05.".
                host.H.text = " ${DateUtils.formatElapsedTime(millisUntilFinished / 1000)}."
            }
            1 -> {
                val host = target as ShopeePayStatusActivity
                host.H.text = " ${DateUtils.formatElapsedTime(millisUntilFinished / 1000)}."
            }
            // Kind 2 does nothing per tick; its work happens in onFinish.
            2 -> Unit
            3 -> {
                val secondsLeft = millisUntilFinished / 1000
                // The minutes field is fixed at 00 and seconds are not wrapped; e.g. 15400 ms left
                // gives 15 and the text 00:15.
                val formattedTime = String.format("00:%02d", secondsLeft)
                val modal = target as ModalBottomOtp
                modal.resendButton.text = formattedTime
            }
            // Converts to Int before dividing, so this LiveData receives whole seconds as an Int,
            // while kinds 5 and 6 post a Long.
            4 -> (target as LoginViewModel).messageLiveData.postValue(millisUntilFinished.toInt() / 1000)
            5 -> (target as OrderCountdownViewModel).timerLive.postValue(millisUntilFinished / 1000)
            6 -> (target as ReferralViewModel).referralSource.postValue(millisUntilFinished / 1000)
            else -> {
                // Formats hours mod 24, minutes mod 60 and seconds mod 60; e.g. 3723000 ms gives 1
                // h, 62 % 60 = 2 min and 3723 % 60 = 3 s, so "01 : 02  : 03 ". Whole days are
                // dropped by the modulo.
                val ViewModel = target as VoucherViewModel
                ViewModel.codeText.postValue(
                    java.lang.String.format(
                        "%02d : %02d  : %02d ",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) %60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60,
                    ),
                )
            }
        }
    }

    /**
     * CountDownTimer does not call onTick at zero, so each view-model branch posts a final 0 here
     * to stop observers from keeping the last positive value.
     */
    override fun onFinish() {
        when (kind) {
            0 -> {
                val host = target as GoPayStatusActivity
                // Hides H and fills P from a string resource once the countdown has run out.
                host.H.isVisible = false
                host.P.text = host.getString(R.string.reopen_gojek_app_to_pay)
            }
            1 -> {
                val host = target as ShopeePayStatusActivity
                host.H.isVisible = false
                host.P.text = host.getString(R.string.reopen_shopeepay_app_to_pay)
            }
            // Looks up `finishReceiverAndCancelTimer(String)` on CTFirebaseMessagingReceiver by
            // reflection, makes it accessible and invokes it on `target` with an expiry message.
            // getDeclaredMethod or invoke throws if the method is absent or `target` is not that
            // receiver.
            2 -> CTFirebaseMessagingReceiver::class.java.getDeclaredMethod("finishReceiverAndCancelTimer", String::class.java)
                .apply { isAccessible = true }.invoke(target, "receiver life time is expired")
            3 -> {
                val modal = target as ModalBottomOtp
                // During ticks the button text was overwritten with the countdown, so it is
                // restored to the resend label here before timerRunning is cleared.
                modal.resendButton.text = modal.context.getString(R.string.resend)
                modal.messageText.text = modal.context.getString(R.string.otp_sent_to_email)
                modal.timerRunning = false
            }
            4 -> {
                // Posts 0 seconds and clears the error flag, so observers see both the end of the
                // count and a non-error state.
                val viewModel = target as LoginViewModel
                viewModel.messageLiveData.postValue(0)
                viewModel.isErrorLiveData.postValue(false)
            }
            5 -> {
                val viewModel = target as OrderCountdownViewModel
                viewModel.timerLive.postValue(0L)
                // Setting countdownStatus on the object held in orderLive does not by itself emit
                // a LiveData update; a null order is skipped.
                val order: OrderModel? = viewModel.orderLive.value
                if (order != null) {
                    order.countdownStatus = CountDownStatus.TIME_OUT
                }
            }
            // Posts 0L, the same Long type that the tick branch posts.
            6 -> (target as ReferralViewModel).referralSource.postValue(0L)
            else -> ((target as VoucherViewModel).codeText.postValue(
                java.lang.String.format(
                    "%02d : %02d  : %02d ",
                    TimeUnit.MILLISECONDS.toHours(0L) % 24,
                    TimeUnit.MILLISECONDS.toMinutes(0L) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(0L) % 60,
                ),
            ))
        }
    }
}
