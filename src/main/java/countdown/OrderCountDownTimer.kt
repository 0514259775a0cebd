package countdown

import android.os.CountDownTimer
import coffee.fore2.fore.viewmodel.CountDownStatus
import coffee.fore2.fore.viewmodel.ReceiptViewModel

/**
 * The receipt's payment countdown, ticking every second: it posts the seconds left, and at the
 * end 0 and marks the order timed out.
 */
class OrderCountDownTimer(private val viewModel: ReceiptViewModel, millis: Long) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.countdownLiveData.postValue(millisUntilFinished / 1000)
    }

    override fun onFinish() {
        viewModel.countdownLiveData.postValue(0L)
        viewModel.orderLiveData.value?.countdownStatus = CountDownStatus.TIME_OUT
    }
}
