package coffee.fore2.fore.screens

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Prepaid packages (jobs 34, 35), driven from MainActivity: package 1 "5 Americanos" costs 95000; a bought
 * package stays unpaid until the test pays it with the stand-in's _stub/pay-package/{id}.
 */
class PackageScreenTest : ScreenTest() {
    /** The header [id] starts at the top of its screen, the content below it. */
    /** Orders move on a status step a second, so a paid order is soon completed (its receipt offers packages). */
    override val standInSettings = mapOf("STUB_ORDER_STEP_SECONDS" to "1")

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    private fun list(id: Int) = roots().flatMap { views(it) }.filterIsInstance<RecyclerView>().first { it.id == id && it.isShown }

    /** The user's latest package order on the stand-in. */
    private fun latestPackageOrder() =
        standIn(port, "GET", "fore-package/order/history/all?page=1&perpage=10").getJSONObject("payload").getJSONArray("data").getJSONObject(0)

    /** From the package list: Buy now, the checkout's payment row → QRIS, then Pay now. */
    private fun buyWithQris() {
        assertTrue(tapId(R.id.button_buy_package))
        assertTrue(until("the package checkout") { at(R.id.purchasableCheckoutFragment) })
        assertTrue(press(R.id.holder) && until("the package's payment list") { !at(R.id.purchasableCheckoutFragment) && shows("QRIS") } && tap("QRIS"))
        assertTrue(until("back at the checkout") { at(R.id.purchasableCheckoutFragment) } && tap("Pay now"))
    }

    /** A completed order's receipt (home's Orders tab, its row) offers packages; the offer opens the package list. */
    private fun openPackages() {
        placeOrder(port, 75, paid = true)
        runFor(6000)
        launch()
        assertTrue(tapId(R.id.orderHistoryFragment))
        assertTrue(until("order rows") { runCatching { list(R.id.recycler_view).adapter!!.itemCount >= 1 }.getOrDefault(false) })
        list(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.detail_text).tapAsUser()
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        runFor(2000)
        // The lowest package price, and the largest saving (the monthly plan's Rp 440.000 of vouchers for Rp 399.000).
        assertTrue(shown().toString(), until("the package offer") { shows("Packages from Rp 95.000, saving up to") && shows("Rp 41.000") })
        scrollTo(roots().flatMap { views(it) }.first { it.id == R.id.card_upselling && it.isShown }); shot("j34-offer")
        assertTrue(tapId(R.id.card_upselling))
        assertTrue(until("package list") { at(R.id.purchasableListFragment) && shows("5 Americanos") })
        runFor(2000)
    }

    /**
     * J34: the package list; a package's details sheet (closed by its Close); buy: the checkout, a method chosen
     * on its payment list, Pay now: the card's payment page opens and the order waits for payment with that
     * method; once paid, the payment status screen's Check payment opens the package order's receipt, whose arrow
     * the package list.
     */
    @Test
    fun buyPackage() {
        signIn()
        openPackages()
        show("packages"); shot("j34-list")
        assertTrue(shows("Rp 95.000"))
        assertTrue(tap("5 Americanos"))
        assertTrue(until("the details sheet") { shows("Package details") })
        assertTrue(tap("Close"))
        assertTrue(until("the sheet closed") { !shows("Package details") })
        assertTrue(tapId(R.id.button_buy_package))
        assertTrue(until("the package checkout") { at(R.id.purchasableCheckoutFragment) && shows("5 Americanos") })
        assertTrue(press(R.id.holder))
        assertTrue(until("the package's payment list") { shows("Credit / debit card") })
        assertTrue(tap("Credit / debit card"))
        assertTrue(until("back at the checkout with the card") { at(R.id.purchasableCheckoutFragment) && shows("Credit / debit card") })
        shot("j34-checkout")
        assertTrue(shown().toString(), !shows("Delivery in") && !shows(" pts")) // no points used: no points row
        assertTrue(tap("Pay now"))
        assertTrue(until("the card's payment page") { at(R.id.dokuWebviewFragment) })
        show("payment page"); shot("j34-payment-page")
        val order = latestPackageOrder()
        assertEquals("waiting_for_payment", order.getString("subsorder_status"))
        assertEquals(68, order.getJSONObject("subs_order_payment").getInt("pymtd_id"))
        standIn(port, "GET", "_stub/pay-package/${order.getInt("subsorder_id")}")
        back()
        assertTrue(tapId(R.id.options_dialog_first))
        show("left the page")
        assertTrue(until("the payment status") { at(R.id.paymentStatusFragment) })
        assertTrue(tap("Check payment"))
        assertTrue(until("the package order's receipt") { at(R.id.purchasableReceiptFragment) && shows("PKG-%05d".format(order.getInt("subsorder_id"))) })
        show("receipt"); shot("j34-receipt")
        assertTrue(press(R.id.toolbar)) // its arrow: the package list, the package active (not the spent status)
        assertTrue(until("back from the receipt") { at(R.id.purchasableListFragment) && shows("Your package is active") })
    }

    /**
     * J35: a package bought with QRIS shows its QR page with the time left to pay; once it is paid, the package
     * list's active package opens its page; its history button the
     * package orders, whose row opens the order's receipt and whose button the package's usage; Use now there
     * puts the package's voucher in the cart and opens the menu: an Americano added, the checkout takes it off; once
     * ordered, the usage page (opened again from the package link) lists the use.
     */
    @Test
    fun activePackageOrdersAndUse() {
        signedInWithStore()
        openPackages()
        buyWithQris()
        assertTrue(until("the QR page's time running") { at(R.id.qrPaymentFragment) && shows("Complete the payment in") && !shows("00:00") })
        val orderId = latestPackageOrder().getInt("subsorder_id")
        back() // the status left behind says the payment is being checked, not that it is paid
        assertTrue(until("the payment status") { at(R.id.paymentStatusFragment) && shows(activity.getString(R.string.payment_status_processing_title)) })
        show("status"); shot("j34-qris-status")
        assertTrue(!shows(activity.getString(R.string.payment_status_confirmed_title)))
        back()
        openPackages()
        // paid meanwhile (as from the provider's app): the list shows it once it is shown again (back from the checkout)
        standIn(port, "GET", "_stub/pay-package/$orderId")
        assertTrue(tapId(R.id.button_buy_package))
        assertTrue(until("the package checkout") { at(R.id.purchasableCheckoutFragment) })
        shot("package-checkout")
        assertTrue(headerOnTop(R.id.header_view) && press(R.id.header_view)) // its arrow, on top
        assertTrue(until("the package active") { shows("Your package is active") })
        assertTrue(tapId(R.id.button_buy_package))
        assertTrue(until("the active package's page") { at(R.id.purchasableDetailFragment) })
        runFor(1500)
        show("active package"); shot("j35-package")
        // its vouchers and its end date (the stand-in's active package: bought today, a 7-day plan)
        val end = standIn(port, "GET", "fore-package/order/active/all?prm_discount_type=order").getJSONObject("payload").getString("pkgplan_end_date")
        val endText = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(java.text.SimpleDateFormat("yyyy-MM-dd").parse(end)!!)
        assertTrue(shown().toString(), shows("5 vouchers") && shows(endText))
        assertTrue(press(R.id.button_check_history))
        assertTrue(until("the package orders") { at(R.id.purchasableOrderHistoryFragment) && shows("5 Americanos") })
        show("package orders"); shot("j35-orders")
        assertTrue(press(R.id.package_detail_layout))
        assertTrue(until("the order's receipt") { at(R.id.purchasableReceiptFragment) && shows("PKG-%05d".format(orderId)) })
        show("package receipt"); shot("j35-receipt")
        assertTrue(headerOnTop(R.id.toolbar)) // its arrow on top, above the number, status and date
        back()
        assertTrue(until("the package orders again") { at(R.id.purchasableOrderHistoryFragment) })
        assertTrue(press(R.id.button_action))
        assertTrue(until("the package's usage") { at(R.id.purchasableActiveHistoryFragment) && shows("5 Americanos") && shows("5 vouchers") })
        show("usage"); shot("j35-usage")
        assertTrue(tap("Use now"))
        assertTrue(until("the menu") { at(R.id.catalogV2Fragment) && shows("Americano") })
        orderFromMenu("Americano")
        runFor(2000)
        show("checkout"); shot("j35-checkout")
        assertTrue(shows("Free Americano -Rp 20.000") && shows("Order Rp 0"))
        // the order placed, the package's usage (reopened from its orders) lists it: its store
        assertTrue(tap("Order Rp 0") && until("the confirm sheet") { (screen() as CheckoutFragment).modalOrderConfirm.isShowing })
        assertTrue(tap(activity.getString(R.string.confirm_text_3)) && until("the receipt") { at(R.id.receiptFragment) })
        launch(link = "cafeapp://package") // the package list's link (the receipt offers no package while one is active)
        assertTrue(until("the package active") { at(R.id.purchasableListFragment) && shows("Your package is active") } && tapId(R.id.button_buy_package))
        assertTrue(until("the active package's page") { at(R.id.purchasableDetailFragment) } && press(R.id.button_check_history))
        assertTrue(until("the package orders") { at(R.id.purchasableOrderHistoryFragment) && shows("5 Americanos") } && press(R.id.button_action))
        assertTrue(until("the use listed") { at(R.id.purchasableActiveHistoryFragment) && shows("Demo Roastery Sudirman") && shows("Purchase successful") })
        show("usage after the order"); shot("j35-usage-used")
    }

    /**
     * A package left unpaid (QRIS, offered though a plan's payment list was the first loaded): Check payment opens its
     * receipt, whose Cancel order, once confirmed, cancels it.
     */
    @Test
    fun cancelUnpaidPackage() {
        signIn()
        coffee.fore2.fore.data.repository.PaymentRepository.paymentMethods.clear() // as a fresh start: no methods loaded yet
        launch()
        assertTrue(until("home's subscription card") { shows("Packages") } && tap("Packages"))
        assertTrue(until("the plans") { at(R.id.subscriptionListFragment) && shows("Subscribe now") } && tap("Subscribe now"))
        assertTrue(until("the plan's checkout") { at(R.id.subscriptionCheckoutFragment) } && press(R.id.payment_holder))
        assertTrue(until("the plan's payment list") { at(R.id.paymentListSubscriptionFragment) && shows("Credit / debit card") })
        openPackages()
        buyWithQris()
        assertTrue(until("the QR page") { at(R.id.qrPaymentFragment) })
        val code = "PKG-%05d".format(latestPackageOrder().getInt("subsorder_id"))
        back()
        assertTrue(until("the payment status") { at(R.id.paymentStatusFragment) } && tap("Check payment"))
        assertTrue(until("the unpaid receipt") { at(R.id.purchasableReceiptFragment) && shows(code) })
        shot("j34-receipt-unpaid")
        assertTrue(drawn("Cancel order").first >= 4.5)
        assertTrue(tap("Cancel order"))
        assertTrue(until("the question") { shows("Cancel this order?") } && tap("CONTINUE"))
        assertTrue(shown().toString(), until("the receipt cancelled") { "Cancelled" in shown() && shows("Purchase $code has been cancelled") })
        show("cancelled receipt"); shot("j34-receipt-cancelled")
        assertEquals("cancelled", latestPackageOrder().getString("subsorder_status"))
        // Its arrow: the package list; bought again by Card (Stripe's page), paid there: its return shows the status,
        // whose Check payment the package paid; that receipt's arrow the list, then back the order the user came from.
        assertTrue(press(R.id.toolbar) && until("the package list") { at(R.id.purchasableListFragment) } && tapId(R.id.button_buy_package))
        assertTrue(until("the package checkout") { at(R.id.purchasableCheckoutFragment) } && press(R.id.holder))
        assertTrue(until("the package's payment list") { !at(R.id.purchasableCheckoutFragment) && shows("QRIS") })
        val card = roots().flatMap { views(it) }.first { it.isShown && it is android.widget.TextView && "${it.text}" == "Card" }
        assertTrue(generateSequence(card) { it.parent as? View }.first { it.isClickable }.tapAsUser())
        assertTrue(until("back at the checkout, by Card") { at(R.id.purchasableCheckoutFragment) && shows("Pay now") } && tap("Pay now"))
        assertTrue(until("Stripe's card page") { at(R.id.stripeWebviewFragment) })
        val paid = latestPackageOrder().getInt("subsorder_id")
        standIn(port, "GET", "_stub/pay-package/$paid")
        pageGoesTo("https://cafe.example/thankyou-page") // the page's return link
        assertTrue(until("the payment status") { at(R.id.paymentStatusFragment) } && tap("Check payment"))
        assertTrue(until("the package paid") { at(R.id.purchasableReceiptFragment) && shows("PKG-%05d".format(paid)) && shows("Paid") })
        show("card-paid receipt"); shot("j34-card-receipt")
        assertTrue(press(R.id.toolbar) && until("the list, the package active") { at(R.id.purchasableListFragment) && shows("Your package is active") })
        back()
        assertTrue(until("the order's receipt the list came from") { at(R.id.receiptFragment) })
    }
}
