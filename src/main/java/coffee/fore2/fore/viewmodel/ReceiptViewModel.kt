/*
 * Holds one order for a receipt screen and works out what the user may do with it: pay, continue
 * payment, cancel, complete, reorder or read the FAQ. fetchOrderById loads the order, first from
 * the repository cache and then from the network. It stores the order in orderLiveData and starts
 * the payment countdown, and an order still awaiting payment is also pushed on
 * pendingOrderSubject. The can* checks read the current order together with busy flags, which are
 * set while a request runs and cleared in its callback. Cancel and complete requests replace the
 * stored order with the one the server returns, and fetch errors reach observers through
 * errorSubject.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.FaqRepository
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.utils.ReorderUtil
import countdown.OrderCountDownTimer
import countdown.OrderTimerHelper
import io.reactivex.rxjava3.subjects.PublishSubject
import errors.ErrorCodes
import models.PaymentContinuation
import coffee.fore2.fore.data.repository.id

class ReceiptViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set to true only while the network fetch in fetchOrderById runs; a cached order awaiting
     * payment returns before it is set.
     */
    var isFetchingOrder = false
    var isCompletingOrder = false
    var isCancellingOrder = false
    /**
     * Stays null until startCountDown creates a timer, and is replaced each time a new countdown
     * starts.
     */
    var countDownTimer: OrderCountDownTimer? = null

    val context: Context = getApplication<Application>().baseContext

    val orderLiveData = MutableLiveData<OrderModel>()
    val orderView: LiveData<OrderModel> = orderLiveData

    /**
     * This class posts only the starting number of seconds when a countdown begins; postValue lets
     * any thread set it.
     */
    val countdownLiveData = MutableLiveData<Long>()
    val countdownView: LiveData<Long> = countdownLiveData

    val pendingOrderSubject = PublishSubject.create<OrderModel>()
    val errorSubject = PublishSubject.create<EndpointError>()

    // Orders paid with these payment method ids get no payment countdown
    val unsupportedPaymentMethodIds =  listOf(45,27,5)
    var reorderUtil = ReorderUtil()
    var orderTimerHelper = OrderTimerHelper()

    /**
     * With no order loaded the id is null, which is not in the list, so the method returns true.
     */
    fun isPaymentMethodSupported(): Boolean {
        val selectedPaymentMethodID = orderLiveData.value?.paymentMethod?.id
        return !unsupportedPaymentMethodIds.contains(selectedPaymentMethodID)
    }

    /**
     * Writes supportedPayment and countDownStatus into the stored order object in place, which
     * does not notify LiveData observers by itself.
     */
    fun startCountDown() {
        orderLiveData.value?.supportedPayment = (isPaymentMethodSupported())
        if (isPaymentMethodSupported() && orderLiveData.value?.status == OrderStatus.WAITING_FOR_PAYMENT) {
            // Expiry is compared with the clock in whole seconds. For example, expiry 1000 and a
            // clock of 900 seconds give timerDelta 100, so the timer runs for 100000 ms and
            // countdownLiveData starts at 100.
            val timerDelta = orderLiveData.value!!.expiry - System.currentTimeMillis() / 1000
            // An expired order that canPayOrder still accepts is marked TIME_OUT and gets no
            // timer.
            if (timerDelta < 0L && canPayOrder()) {
                orderLiveData.value?.countDownStatus = CountDownStatus.TIME_OUT
                return
            }
            
            if (orderLiveData.value?.canStillPay() == true) {
                orderLiveData.value?.countDownStatus = CountDownStatus.IN_PROGRESS
                // Any earlier timer is stopped before the new one is built, so this view model
                // keeps a single timer reference.
                countDownTimer?.cancel()
                countDownTimer?.onFinish()
                countDownTimer = null
                orderLiveData.value?.countDownStatus = CountDownStatus.IN_PROGRESS
                countDownTimer = OrderCountDownTimer(
                    this,
                    timerDelta * 1000,
                )
                countDownTimer!!.start()
                countdownLiveData.postValue(timerDelta)
            }

            return
        }else {
            orderLiveData.value?.countDownStatus = CountDownStatus.NO_COUNTDOWN
        }

    }

    fun continuePayment(callback: ((
        success: Boolean,
        redirectData: PaymentContinuation?,
        error: EndpointError?
    ) -> Unit)? = null) {
        val orderID = orderLiveData.value?.orderID ?: 0
        // data starts as an empty PaymentContinuation and is replaced only on success, so a failed
        // call passes that empty object rather than null. With no order loaded, id 0 is sent.
        var data: PaymentContinuation? = PaymentContinuation()
        OrderRepository.makePaymentKredivoOrRedirectKredivoOrGopayForContinuePayment(orderID) { success, redirectData, error ->
            if (success) {
                data = redirectData
            }
            callback?.invoke(success, data, error)
        }
    }

    fun fetchOrderById(orderID: Int, callback: (() -> Unit)?) {
        val orderModel = OrderRepository.getOrderDetailsCache(orderID)
        if (orderModel != null) {
            // A cached order awaiting payment is only emitted on pendingOrderSubject: the network
            // is not asked and callback is not called. A cached order in any other state is shown
            // at once and then refreshed from the network.
            if (orderModel.isAwaitingPayment) {
                pendingOrderSubject.onNext(orderModel)
                return
            } else {
                orderLiveData.setValue(orderModel)
            }
        }
        isFetchingOrder = true
        OrderRepository.getOrderDetailsFromNetwork(orderID) { success, data, error ->
            isFetchingOrder = false
            if (success) {
                data?.apply {
                    orderLiveData.setValue(data)
                    if (isAwaitingPayment) {
                        pendingOrderSubject.onNext(data)
                    }
                    // Runs after the new order is stored, because startCountDown reads
                    // orderLiveData.
                    startCountDown()
                }
            } else {
                // Only errors whose code is in this set reach the error subject; the others
                // are dropped here.
                if (error?.code in ErrorCodes.displayedErrorCodes) {
                    // When error is null, a generic localized message with an empty code is built
                    // in its place.
                    val endpointError = error ?: context.getString(R.string.terjadi_kesalahan_coba_lagi).let {
                        val text = LocalizedText().apply { resolveFrom(it) }
                        EndpointError("", text, text.getText(LanguageRepository.selectedLanguage))
                    }
                    errorSubject.onNext(endpointError)
                }
            }
            // Called after both successful and failed network requests.
            callback?.invoke()
        }
    }

    fun canPayOrder(): Boolean {
        val status = orderLiveData.value ?: OrderModel()
        // An order being cancelled is never payable, whatever its status.
        return !isCancellingOrder && status.status == OrderStatus.WAITING_FOR_PAYMENT && status.canStillPay()
    }

    fun canCompleteOrder(): Boolean {
        val status = orderLiveData.value ?: OrderModel()

        // A completion already in flight, and any COD or GoFood order, make the order
        // non-completable here.
        if (isCompletingOrder || status.isCOD || status.isGoFood) {
            return false
        }

        // Pickup orders can be completed only when ready for pickup; delivery orders only
        // while on delivery (same rule as OrderCountdownViewModel.canConfirmReceipt).
        if (!status.isDelivery) {
            return when (status.status) {
                OrderStatus.READY_FOR_PICKUP -> true
                else -> false
            }
        }

        return when (status.status) {
            OrderStatus.ON_DELIVERY -> true
            else -> false
        }
    }

    fun isFaqAvailable() = orderLiveData.value?.let {
        FaqRepository.isFaqAvailable(it)
    } ?: false

    fun canReorder(): Boolean {
        with(orderView.value) {
            // True only when no reorder is running, the order is COD and it has at least one item;
            // with no order loaded it yields false.
            return !reorderUtil.isReordering && (this?.isCOD == true) && !this.items.isNullOrEmpty()
        }
    }

    fun requestCancelOrder(callback: (success: Boolean, error: EndpointError?) -> Unit) {
        val orderID = orderLiveData.value?.orderID ?: 0
        // An order id of 0 or less, including when no order is loaded, fails at once with a
        // generic localized error and makes no request.
        if (orderID <= 0) {
            isCancellingOrder = false
            callback(false, context.getString(R.string.terjadi_kesalahan_coba_lagi).let {
                val text = LocalizedText().apply { resolveFrom(it) }
                EndpointError("", text, text.getText(LanguageRepository.selectedLanguage))
            })
            return
        }
        // Set before the request so that canPayOrder returns false until the callback clears the
        // flag.
        isCancellingOrder = true
        OrderRepository.requestCancelOrder(orderID) { success, data, error ->
            isCancellingOrder = false
            // A null order in the response keeps the current one; the callback receives success
            // and error either way.
            data?.let {
                orderLiveData.setValue(it)
            }
            callback(success, error)
        }
    }

    fun requestCompleteOrder(callback: (success: Boolean, error: EndpointError?) -> Unit) {
        val orderID = orderLiveData.value?.orderID ?: 0
        if (orderID <= 0) {
            isCompletingOrder = false
            callback(false, context.getString(R.string.terjadi_kesalahan_coba_lagi).let {
                val text = LocalizedText().apply { resolveFrom(it) }
                EndpointError("", text, text.getText(LanguageRepository.selectedLanguage))
            })
            return
        }
        // Set before the request so that canCompleteOrder returns false until the callback clears
        // the flag.
        isCompletingOrder = true
        OrderRepository.requestCompleteOrder(orderID) { success, data, error ->
            isCompletingOrder = false
            data?.let {
                orderLiveData.setValue(it)
            }
            callback(success, error)
        }
    }
}
