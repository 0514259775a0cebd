package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Subscriptions and packages (jobs 32-35), driven from MainActivity. */
class SubscriptionScreenTest : ScreenTest() {

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** Taps the first clickable view inside the view [id] (a row without text of its own). */
    private fun tapRow(id: Int) {
        roots().flatMap { views(it) }.first { it.id == id && it.isShown }.let { views(it) }.drop(1).first { it.isClickable }.performClick()
        runFor(1500)
    }

    /** The user's latest subscription order on the stand-in. */
    private fun latestSubscriptionOrder() =
        standIn(port, "GET", "subscription/history-order?page=1&perpage=10").getJSONObject("payload").getJSONArray("data").getJSONObject(0)

    /** Home's subscription card, a plan's checkout with a method chosen on its payment list, Buy (the card page opens). */
    private fun buyDailyCup() {
        launch()
        assertTrue(until("home's subscription card") { shows("Packages") })
        assertTrue(tap("Packages"))
        assertTrue(until("plan list") { at(R.id.subscriptionListFragment) && shows("Subscribe now") })
        show("plans"); shot("j32-plans")
        assertTrue(tap("Subscribe now"))
        assertTrue(until("checkout") { at(R.id.subscriptionCheckoutFragment) && shows("Daily Cup") })
        assertTrue(shows("Renews automatically on "))
        tapRow(R.id.payment_holder)
        assertTrue(until("the subscription's payment list") { at(R.id.paymentListSubscriptionFragment) && shows("Credit / debit card") })
        show("methods"); shot("j32-methods")
        assertTrue(tap("Credit / debit card"))
        assertTrue(until("back at checkout with the card") { at(R.id.subscriptionCheckoutFragment) && shows("Credit / debit card") })
        show("checkout"); shot("j32-checkout")
        assertTrue(tap("Buy"))
        assertTrue(until("the card's payment page") { at(R.id.dokuWebviewFragment) })
    }

    /** J32: a plan bought with a chosen method stays unpaid until paid; then the plans show it active. */
    @Test
    fun buyPlan() {
        buyDailyCup()
        val order = latestSubscriptionOrder()
        assertEquals("waiting_for_payment", order.getString("subscr_order_status"))
        assertEquals(68, order.getJSONObject("subscr_order_detail").getInt("pymtd_id"))
        standIn(port, "GET", "_stub/pay-subscription/${order.getInt("subscr_order_id")}")
        back()
        assertTrue(tapId(R.id.options_dialog_first))
        assertTrue(until("the plans again") { at(R.id.subscriptionListFragment) && shows("Daily Cup") })
        show("active"); shot("j32-active")
        assertEquals("paid", latestSubscriptionOrder().getString("subscr_order_status"))
    }
}
