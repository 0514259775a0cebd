package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.format.DialogFactory
import app.countdown.VoucherCountDownTimer
import io.reactivex.rxjava3.subjects.PublishSubject

class OrderCountdownViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {

    val context: Context = getApplication<Application>().baseContext
    var loading: Boolean = false
    var cancelled = false
    var expired = false
    var processing = false
    /** True while a cancel request for the order is in flight (the receipt's cancel dialog's name). */
    var isCancelling: Boolean
        get() = isUpdatingOrder
        set(value) { isUpdatingOrder = value }
    val orderLive: MutableLiveData<coffee.fore2.fore.data.model.OrderModel> =
        androidx.lifecycle.MutableLiveData()
    val order = orderLive
    /** The same order LiveData, under the names the receipt screen's handlers use. */
    val orderData get() = orderLive
    val orderLiveData get() = orderLive
    val orderDetailLiveData get() = orderLive
    var countDownTimer: VoucherCountDownTimer? = null
    val timerLive: MutableLiveData<Long> = MutableLiveData()
    val remainingLive = timerLive
    val cancelSubject =
        PublishSubject.create<Any>()
    val confirmSubject =
        PublishSubject.create<Any>()

    /** Set while the order is being fetched (see loadOrder); the fetch result clears it. */
    var isFetchingOrder: Boolean
        get() = loading
        set(value) { loading = value }
    /** The same flag under the name the order detail result handler uses. */
    var stateEventGetOrderDetail: Boolean
        get() = loading
        set(value) { loading = value }
    /** Set while a receipt confirmation or an order update is under way. */
    var isConfirmingReceipt = false
    var isUpdatingOrder = false
    /** A fetched order that is finished, and a failed fetch's error (ones the app shows). */
    val orderFinished: PublishSubject<coffee.fore2.fore.data.model.OrderModel> = PublishSubject.create()
    val fetchError: PublishSubject<coffee.fore2.fore.network.EndpointError> = PublishSubject.create()

    /** Starts (or restarts) the payment countdown of the shown order (see updateCountdown). */
    fun startCountdown() = updateCountdown()

    val allowedPaymentIds = listOf(45, 27, 5)

    /**
     * True when the order has no payment method, since a null id is not in the allowed list.
     */
    fun isPaymentMethodUnsupported() =
        orderLive.value?.paymentMethod?.paymentId !in allowedPaymentIds

    /**
     * The old timer is cancelled and finished before any new one is made, so two timers never run
     * at once.
     */
    fun updateCountdown() {
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        countDownTimer = null
        orderLive.value?.paymentMethodCanContinue = isPaymentMethodUnsupported()
        if (
            !isPaymentMethodUnsupported() ||
            orderLive.value?.orderStatus != coffee.fore2.fore.data.model.OrderStatus.WAITING_FOR_PAYMENT ||
            (orderLive.value?.orderStatus == coffee.fore2.fore.data.model.OrderStatus.WAITING_FOR_PAYMENT && orderLive.value?.isConfirmedByFE == true)
        ) orderLive.value?.countdownStatus = CountDownStatus.NO_COUNTDOWN
        else {
            // Timeout is in seconds, so current millis are divided by 1000; a timeout of 1000 at
            // now 900 seconds gives 100 seconds left.
            val diff =
                orderLive.value!!.paymentTimeout - System.currentTimeMillis() / 1000
            // A negative difference only times out while the order can still be cancelled;
            // otherwise no status is changed.
            if (diff < 0 && canCancelOrder()) {
                orderLive.value?.countdownStatus = CountDownStatus.TIME_OUT
            } else if (orderLive.value?.cancelStatus == coffee.fore2.fore.data.model.OrderCancelStatus.PENDING) {
                orderLive.value?.countdownStatus = CountDownStatus.IN_PROGRESS
                orderLive.value?.countdownStatus = CountDownStatus.IN_PROGRESS
                // The timer takes milliseconds, so the seconds difference is multiplied by 1000.
                countDownTimer = VoucherCountDownTimer(
                    this,
                    (1000 * diff),
                    5
                )
                countDownTimer?.start()
                timerLive.postValue(diff)
            }
        }
    }

    /**
     * A cached order with a gift goes to the cancel subject and no fetch is made; otherwise any
     * cached copy is shown while the fresh one loads.
     */
    fun loadOrder(id: Int, callback: (() -> Unit)?) {
        val order =
            coffee.fore2.fore.data.repository.OrderRepository.getCachedOrder(id)
        if (order?.hasGift() == true)
            cancelSubject.onNext(order)
        else {
            if (order != null)
                orderLive.setValue(order)
            loading = true
            coffee.fore2.fore.data.repository.OrderRepository.fetchOrder(
                id,
                ResponseHandler2(this, callback)
            )
        }
    }

    /**
     * With no order loaded an empty model is checked instead, so the result depends on that
     * model's defaults.
     */
    /** As canCancelOrder. */
    fun canCancel(): Boolean = canCancelOrder()

    /**
     * Asks the backend to cancel the shown order (PUT order/cancel/{id}); a returned order replaces
     * the shown one. onDone runs when the answer arrives, whatever it is.
     */
    fun cancel(onDone: () -> Unit) {
        val orderId = orderLive.value?.id ?: 0
        if (orderId <= 0) return
        coffee.fore2.fore.data.repository.OrderRepository.cancelOrder(orderId) { success, data, _ ->
            if (success == true) {
                cancelled = true
                (data as? coffee.fore2.fore.data.model.OrderModel)?.let { orderLive.value = it }
            }
            onDone()
        }
    }

    /**
     * Asks the backend to complete the shown order (the user received it); a returned order
     * replaces the shown one, and [onDone] gets success and the error.
     */
    fun completedOrder(onDone: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val orderId = orderLive.value?.id ?: 0
        if (orderId <= 0) return
        coffee.fore2.fore.data.repository.OrderRepository.requestCompleteOrder(orderId) { success, data, error ->
            data?.let { orderLive.value = it }
            onDone(success == true, error)
        }
    }

    fun canCancelOrder(): Boolean {
        val order = orderLive.value ?: coffee.fore2.fore.data.model.OrderModel()
        return !expired &&
            order.orderStatus == coffee.fore2.fore.data.model.OrderStatus.WAITING_FOR_PAYMENT &&
            order.isConfirmedByFE == false && order.cancelStatus == coffee.fore2.fore.data.model.OrderCancelStatus.PENDING
    }

    fun canConfirmReceipt(): Boolean {
        val order = orderLive.value ?: coffee.fore2.fore.data.model.OrderModel()
        // Pickup orders can be confirmed only when ready for pickup, delivery orders only while on
        // delivery.
        return if (cancelled || order.isFinished() || order.isDraft()) false
        else if (order.isPickup()) order.orderStatus == coffee.fore2.fore.data.model.OrderStatus.READY_FOR_PICKUP
        else order.orderStatus == coffee.fore2.fore.data.model.OrderStatus.ON_DELIVERY
    }

    /**
     * False when no order is loaded or the review dialog was already shown.
     */
    fun hasPendingReview() = order.value?.let {
        !orderStore.isShown && it.isFinished() && it.productList.isNotEmpty()
    } ?: false

    val orderStore = DialogFactory()
    /** The receipt screen's name for orderStore. */
    val dialogFactory get() = orderStore
    /** The receipt's reorder helper, under the names its click handlers use. */
    val appPreference get() = orderStore
    val orderRepository get() = orderStore
    val orderFetcher = SentryErrorHandler(21)

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
