package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.FastOrderStandInTest
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signInForPayments
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J28: the history's paging and its delivery filter (the screens are driven in screens/AfterOrderScreenTest). */
@RunWith(RobolectricTestRunner::class)
class OrderTest : FastOrderStandInTest() {

    @Before
    fun signedIn() = signInForPayments()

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

}
