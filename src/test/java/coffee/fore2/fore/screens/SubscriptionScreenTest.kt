package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.standIn
import coffee.fore2.fore.signIn
import coffee.fore2.fore.placeOrder
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Subscriptions (jobs 32, 33), driven from MainActivity; packages are in PackageScreenTest. */
class SubscriptionScreenTest : ScreenTest() {
    /** Orders move on a status step a second, so a paid order is soon completed (its receipt offers packages). */
    override val standInSettings = mapOf("STUB_ORDER_STEP_SECONDS" to "1")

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
        payAndReturn()
        assertTrue(until("the plan active") { shows("package Active") && !shows("Subscribe now") })
        show("active"); shot("j32-active")
        assertEquals("paid", latestSubscriptionOrder().getString("subscr_order_status"))
    }

    /** Pays the latest order on the stand-in and comes back from the card page to the plans. */
    private fun payAndReturn() {
        standIn(port, "GET", "_stub/pay-subscription/${latestSubscriptionOrder().getInt("subscr_order_id")}")
        back()
        assertTrue(tapId(R.id.options_dialog_first))
        assertTrue(until("the plans again") { at(R.id.subscriptionListFragment) })
    }

    /** J33 (first steps): after paying, the plans show the active plan, and its plan page the price once discounted. */
    @Test
    fun manageSubscription() {
        buyDailyCup()
        payAndReturn()
        assertTrue(until("the plan active") { shows("package Active") })
        assertTrue(tap("See your package details"))
        assertTrue(until("the plan page") { at(R.id.subscriptionDetailFragment) })
        assertTrue(until("the plan's price") { shows("Rp 119.000") && shows("Rp 99.000") })
        show("plan page"); shot("j33-plan")
        assertTrue(!shows("Rp 79.000"))
    }

}
