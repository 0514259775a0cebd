package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.payments.OVO3Handler
import coffee.fore2.fore.data.repository.payments.ShopeepayV2Handler
import coffee.fore2.fore.loadOrder
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signInForPayments
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J20 (choose a payment method, set the default) and J21 (pay with the provider). */
@RunWith(RobolectricTestRunner::class)
class PaymentTest : StandInTest() {

    @Before
    fun freshPaymentState() {
        signInForPayments()
        PaymentRepository.paymentMethods.clear()
        OVO3Handler.clearState()
        ShopeepayV2Handler.bound = false // a fresh stand-in has no bound wallet; an earlier test may have bound one
    }

    private fun defaultOnServer(): Int {
        val methods = standIn(port, "GET", "user/order/list-payment?country_id=2").getJSONArray("payload")
        return (0 until methods.length()).map { methods.getJSONObject(it) }
            .firstOrNull { it.optInt("default_pymtd") == 1 }?.optInt("pymtd_id") ?: 0
    }

    /** J20: a default the server refuses puts the previous choice back and tells the user why. */
    @Test
    fun refusedDefaultRestoresThePreviousChoice() {
        val viewModel = PaymentListViewModel(RuntimeEnvironment.getApplication())
        val errors = mutableListOf<String>()
        viewModel.errorMessage.subscribe { errors.add(it) }
        viewModel.savePaymentMethod(999)
        waitFor { errors.isNotEmpty() }
        assertEquals(0, viewModel.countryIdSource.value)
        assertTrue(errors[0].isNotBlank())
        assertEquals(0, defaultOnServer())
    }

    /** J21: with OVO linked, the OVO payment is accepted and the order waits for OVO (here the test's own call) to pay it. */
    @Test
    fun ovoPaysTheWaitingOrder() {
        val orderId = placeOrder(port, paymentId = 2)
        assertEquals(OrderStatus.WAITING_FOR_PAYMENT, loadOrder(orderId).orderStatus)
        var linked: Boolean? = null
        OVO3Handler.linkWallet("demo-auth") { ok, _ -> linked = ok }
        waitFor { linked != null }
        var paid: Pair<Boolean, EndpointError?>? = null
        OVO3Handler.pay(orderId.toString()) { ok, error -> paid = ok to error }
        waitFor { paid != null }
        assertEquals(true to null, paid)
        assertEquals(OrderStatus.WAITING_FOR_PAYMENT, loadOrder(orderId).orderStatus)
        standIn(port, "GET", "_stub/pay/$orderId")
        assertEquals(OrderStatus.PAID, loadOrder(orderId).orderStatus)
    }

    /** J21: without a linked OVO the payment is refused with the server's reason and the order stays unpaid. */
    @Test
    fun ovoPaymentWithoutLinkedWalletIsRefused() {
        val orderId = placeOrder(port, paymentId = 2)
        var paid: Pair<Boolean, EndpointError?>? = null
        OVO3Handler.pay(orderId.toString()) { ok, error -> paid = ok to error }
        waitFor { paid != null }
        assertFalse(paid!!.first)
        assertEquals("wlt001", paid!!.second?.code)
        assertEquals(OrderStatus.WAITING_FOR_PAYMENT, loadOrder(orderId).orderStatus)
    }
}
