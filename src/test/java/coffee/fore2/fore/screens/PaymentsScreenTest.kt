package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J20-J25: payments through the screens, from MainActivity's start. */
class PaymentsScreenTest : ScreenTest() {

    /**
     * J21: a QRIS order waiting for payment: its receipt's "Pay now" opens the QR to scan (continue-pay), and the
     * order stays unpaid (no provider pays it).
     */
    @Test
    fun receiptPayNowShowsTheQrOfAWaitingQrisOrder() {
        signIn()
        val orderId = placeOrder(port) // QRIS (75), waiting for payment
        launch()
        tapId(R.id.orderHistoryFragment)
        val waiting = activity.getString(R.string.order_history_waiting_for_payment_status)
        assertTrue(until("the waiting order in the list") { shows(waiting) })
        // The row's detail link opens its receipt.
        roots().flatMap { views(it) }.first { it.id == R.id.detail_text && it.isShown }.performClick()
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        runFor(1500)
        tap(activity.getString(R.string.receipt_pay_now))
        assertTrue(until("the QR screen") { at(R.id.qrPaymentFragment) })
        assertTrue(shows("DEMOQR|"))
        shot("qris-pay")
        assertEquals("waiting_for_payment", standIn(port, "GET", "order/$orderId").getJSONObject("payload").getString("uor_status"))
    }
}
