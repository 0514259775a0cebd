package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.FastOrderStandInTest
import coffee.fore2.fore.awaitOrderStatus
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.loadOrder
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signInForPayments
import coffee.fore2.fore.standIn
import coffee.fore2.fore.viewmodel.utils.ReorderUtil
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J26 (receipt and status), J27 (courier tracking), J28 (history and reorder), on a stand-in whose orders move fast. */
@RunWith(RobolectricTestRunner::class)
class OrderTest : FastOrderStandInTest() {

    @Before
    fun signedIn() = signInForPayments()

    private fun receiptOf(orderId: Int): OrderCountdownViewModel {
        val viewModel = OrderCountdownViewModel(RuntimeEnvironment.getApplication())
        var loaded = false
        viewModel.loadOrder(orderId) { loaded = true }
        waitFor { loaded }
        return viewModel
    }

    /** J26: an unpaid order shows as waiting for payment, and cancelling it cancels it on the server too. */
    @Test
    fun unpaidOrderIsShownThenCancelled() {
        val orderId = placeOrder(port, paymentId = 24)
        val receipt = receiptOf(orderId)
        assertEquals(OrderStatus.WAITING_FOR_PAYMENT, receipt.orderLive.value!!.orderStatus)
        var done = false
        receipt.cancel { done = true }
        waitFor { done }
        assertTrue(receipt.cancelled)
        // As ReceiptClickListener: once cancelled, the receipt reloads the order (ReceiptFragment.start).
        var reloaded = false
        receipt.loadOrder(orderId) { reloaded = true }
        waitFor { reloaded }
        assertEquals(OrderStatus.CANCELLED, receipt.orderLive.value!!.orderStatus)
        assertEquals(OrderStatus.CANCELLED, loadOrder(orderId).orderStatus)
    }

    /**
     * J26: an unpaid order's receipt counts down to its payment deadline and offers to cancel.
     * The app reads payment_timeout as a deadline in epoch seconds and cancelled_status "pending"
     * as "can still be cancelled" (updateCountdown, canCancelOrder).
     */
    @Test
    fun unpaidOrderCountsDownToItsDeadline() {
        val receipt = receiptOf(placeOrder(port, paymentId = 24))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CountDownStatus.IN_PROGRESS, receipt.orderLive.value!!.countdownStatus)
        assertTrue(receipt.timerLive.value!! in 1L..900L)
        assertTrue(receipt.canCancelOrder())
    }

    /** J26: a pickup order ready at the store can be confirmed as received, no longer cancelled. */
    @Test
    fun readyPickupOrderCanBeConfirmedNotCancelled() {
        val orderId = placeOrder(port, paid = true)
        awaitOrderStatus(orderId, OrderStatus.READY_FOR_PICKUP)
        val receipt = receiptOf(orderId)
        assertEquals(OrderStatus.READY_FOR_PICKUP, receipt.orderLive.value!!.orderStatus)
        assertTrue(receipt.canConfirmReceipt())
        assertFalse(receipt.canCancelOrder())
    }

    /** J27: once a delivery order is on its way, the tracking screen shows the rider and the steps. */
    @Test
    fun courierOfADeliveryOrderIsShown() {
        val orderId = placeOrder(port, delivery = true, paid = true)
        awaitOrderStatus(orderId, OrderStatus.ON_DELIVERY)
        val viewModel = TrackCourierViewModel(RuntimeEnvironment.getApplication())
        var answered: OrderModel? = null
        viewModel.refresh(orderId) { answered = it }
        waitFor { answered != null }
        val courier = viewModel.courierState.value!!
        assertEquals("Demo Bike", courier.vendor)
        assertEquals("Demo Rider", courier.driverName)
        assertEquals("+6281200009999", courier.driverPhone)
        assertEquals("On the way", viewModel.trackItems.value!!.last().text)
    }

    /** J28: the history lists the user's orders, newest first, with the server's total. */
    @Test
    fun historyListsOrdersNewestFirst() {
        val first = placeOrder(port, paid = true)
        val second = placeOrder(port, paymentId = 24)
        val history = OrderHistoryViewModel()
        history.loadOrderHistory()
        waitFor { history.loadingStateView.value == false && history.totalCount >= 0 }
        assertEquals(listOf(second, first), history.orders.value!!.map { (it as OrderModel).id })
        assertEquals(2, history.totalCount)
    }

    /** J28: the next page brings the older orders, and no request is made once the total is loaded. */
    @Test
    fun historyPagesUntilTheTotal() {
        val ids = (1..12).map { placeOrder(port, paid = true) }
        val history = OrderHistoryViewModel()
        history.loadOrderHistory()
        waitFor { history.loadingStateView.value == false && history.totalCount >= 0 }
        assertEquals(10, history.orders.value!!.size)
        history.loadOrderHistory()
        waitFor { history.loadingStateView.value == false && history.orders.value!!.size > 10 }
        assertEquals(ids.reversed(), history.orders.value!!.map { (it as OrderModel).id })
        history.loadOrderHistory()
        assertEquals(false, history.loadingStateView.value)
    }

    /** J28: the delivery filter keeps only delivery orders. */
    @Test
    fun deliveryFilterKeepsOnlyDeliveryOrders() {
        placeOrder(port, paid = true)
        val delivery = placeOrder(port, delivery = true, paid = true)
        val history = OrderHistoryViewModel()
        history.orderMethod.value = OrderMethod.DELIVERY
        history.loadOrderHistory()
        waitFor { history.loadingStateView.value == false && history.totalCount >= 0 }
        assertEquals(listOf(delivery), history.orders.value!!.map { (it as OrderModel).id })
    }

    /** J28: reordering a history entry puts its products in the cart at the selected store. */
    @Test
    fun reorderPutsTheOrderBackInTheCart() {
        val orderId = placeOrder(port, paid = true)
        val history = OrderHistoryViewModel()
        history.loadOrderHistory()
        waitFor { history.loadingStateView.value == false && history.totalCount >= 0 }
        StoreRepository.selectedStoreId = 1
        var result: Pair<Boolean, EndpointError?>? = null
        ReorderUtil().requestReorder(history.orders.value!!.first() as OrderModel) { ok, error -> result = ok to error }
        waitFor { result != null }
        assertEquals(true to null, result)
        val products = standIn(port, "GET", "checkout/cart").getJSONObject("payload").getJSONArray("products")
        assertEquals(1, products.length())
        assertEquals(1002, products.getJSONObject(0).getInt("pd_id"))
    }
}
