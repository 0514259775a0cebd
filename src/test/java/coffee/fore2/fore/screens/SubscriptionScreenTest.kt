package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.standIn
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

    /** J32: a plan from home's subscription card, bought with a chosen method; unpaid until paid. */
    @Test
    fun buyPlan() {
        launch()
        show("home")
        assertTrue(until("subs card") { shows("Packages") })
        assertTrue(tap("Packages"))
        assertTrue(until("plan list") { at(R.id.subscriptionListFragment) })
        runFor(2500)
        show("plans"); shot("j32-plans")
        tap("Subscribe now"); runFor(2500)
        show("checkout"); shot("j32-checkout")
        tapRow(R.id.payment_holder)
        log("at ${nav.currentDestination?.label}")
        show("methods"); shot("j32-methods")
        tap("Credit / debit card"); runFor(1500)
        log("at ${nav.currentDestination?.label}")
        show("checkout2"); shot("j32-checkout2")
        (screen() as SubscriptionCheckoutFragment).let { f -> log("DBG country=${f.paymentListViewModel.getCountryId()} sel=${f.subscriptionViewModel.selectedPaymentIdLiveData.value} repo=${coffee.fore2.fore.data.repository.PaymentRepository.paymentMethods.map { it.paymentId to it.uiExposure }} def=${coffee.fore2.fore.data.repository.PaymentRepository.selectedPaymentId}") }
        tap("Buy"); runFor(2500)
        log("at ${nav.currentDestination?.label}")
        show("bought"); shot("j32-bought")
        val order = standIn(port, "GET", "subscription/history-order?page=1&perpage=10").getJSONObject("payload").toString()
        log("DBG $order")
        back(); log("at ${nav.currentDestination?.label}"); show("back1")
        back(); log("at ${nav.currentDestination?.label}"); show("back2")
    }
}
