package coffee.fore2.fore.screens

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Jobs 26-29, after the order, from MainActivity through the screens: the receipt (status,
 * countdown, pickup QR, continue payment, cancel, complete), courier tracking, the order history
 * and reorder, and the review. Orders are placed on the stand-in as the signed-in user and paid
 * there (_stub/pay), as the payment provider would; its orders move on a status step every 4 s.
 */
class AfterOrderScreenTest : ScreenTest() {
    override val standInSettings = mapOf("STUB_ORDER_STEP_SECONDS" to "4")

    private fun pay(orderId: Int) = standIn(port, "GET", "_stub/pay/$orderId")

    private fun status(orderId: Int) = standIn(port, "GET", "order/$orderId").getJSONObject("payload").getString("uor_status")

    /** Opens the Orders tab of the bottom bar and waits for its rows. */
    private fun openOrders(rows: Int) {
        assertTrue(tapId(R.id.orderHistoryFragment))
        assertTrue(until("order rows") { history().adapter!!.itemCount >= rows })
    }

    private fun history() = roots().flatMap { views(it) }.filterIsInstance<RecyclerView>().first { it.id == R.id.recycler_view && it.isShown }

    /** Scrolls the order history to its n-th row (newest first) and taps it. */
    private fun openRow(n: Int) {
        if (!until("row $n") { runCatching { history().adapter!!.itemCount > n }.getOrDefault(false) }) show("no row $n")
        history().scrollToPosition(n)
        runFor(500)
        history().findViewHolderForAdapterPosition(n)!!.itemView.findViewById<View>(R.id.detail_text).tapAsUser()
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        runFor(1500)
    }

    private fun text(id: Int) = activity.getString(id)

    /** Taps "Order again" on history row [n], scrolled into view; gives the row's price. */
    private fun orderAgain(n: Int): String {
        assertTrue(until("row $n") { runCatching { history().scrollToPosition(n); history().findViewHolderForAdapterPosition(n) != null }.getOrDefault(false) })
        runFor(500)
        val row = history().findViewHolderForAdapterPosition(n) as app.adapter.OrderListViewHolder
        views(row.itemView).first { it is android.widget.TextView && "${it.text}" == text(R.string.receipt_reorder) }.tapAsUser()
        return row.priceView.text.toString()
    }

    /** Back, by the receipt's header arrow, to the order history. */
    private fun backToOrders() {
        assertTrue(press(R.id.ic_fav))
        assertTrue(until("the order history") { at(R.id.orderHistoryFragment) })
    }

    private fun awaitStatus(orderId: Int, status: String) =
        assertTrue(until("order $orderId $status", 30_000) { status(orderId) == status })

    /**
     * J26: an unpaid order's receipt shows its status and payment countdown and is cancelled;
     * another is paid from the receipt (continue payment), then followed until it is ready for
     * pickup: its QR, and "order received" completes it.
     */
    @Test
    fun followAnOrder() {
        launch()
        val toCancel = placeOrder(port, paymentId = 75)
        val toPay = placeOrder(port, paymentId = 4)
        openOrders(2)
        openRow(1)
        show("receipt unpaid")
        shot("j26-receipt-unpaid")
        assertTrue(shows("Waiting for payment"))
        assertTrue(shown().any { Regex("""\d+ \w+ : \d+ \w+""").matches(it) }) // the payment countdown
        // the pay-by time and the order time read one clock: payment is due 15 minutes after the order
        val ordered = java.time.LocalTime.parse(shown().first { Regex("""\d\d:\d\d""").matches(it) })
        val payBy = java.time.LocalTime.parse(shown().first { Regex(""".+, \d\d:\d\d""").matches(it) }.takeLast(5))
        org.junit.Assert.assertEquals(ordered.plusMinutes(15), payBy)
        assertTrue(tap(text(R.string.cancel_order)))
        show("cancel warning")
        assertTrue(tap(text(R.string.continue_caps)))
        awaitStatus(toCancel, "cancelled")
        assertTrue(until("cancelled shown on the same receipt") { at(R.id.receiptFragment) && shows("Cancelled") && !shows("Waiting for payment") })
        show("cancelled")
        backToOrders()
        openRow(0)
        assertTrue(tap(text(R.string.receipt_pay_now)))
        assertTrue(until("the payment page") { at(R.id.gopayWebviewFragment) })
        show("payment page")
        pay(toPay) // the user pays on the provider's page
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(800)
        (screen() as BaseWebViewFragment).dialog!!.firstRow.tapAsUser() // GoPay's page asks: its first option leaves it
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        assertTrue(until("paid shown") { !shows("Waiting for payment") })
        show("receipt paid")
        // The status band's estimate and state read on its grey.
        assertTrue(until("the estimate") { shows("Almost ready") })
        shot("j26-receipt-paid")
        assertTrue(drawn("Almost ready").first >= 4.5 && drawn(text(R.string.waiting_for_order_process)).first >= 4.5)
        // Home's card of the order being made: its button says what it does and opens the order's receipt.
        awaitStatus(toPay, "in_process")
        backToOrders()
        assertTrue(tapId(R.id.homeNewFragment))
        assertTrue(until("home's card of the order") { at(R.id.homeNewFragment) && shows(text(R.string.lihat_detail)) })
        shot("j26-home-order")
        assertTrue(tap(text(R.string.lihat_detail)) && until("its receipt") { at(R.id.receiptFragment) && shows("DEMO-00$toPay") })
        activity.onBackPressedDispatcher.onBackPressed()
        openOrders(2)
        openRow(0)

        awaitStatus(toPay, "ready_for_pickup")
        backToOrders()
        openRow(0)
        show("ready")
        shot("j26-ready")
        assertTrue(tapId(R.id.receipt_header_title))
        assertTrue(until("the QR") { at(R.id.orderBarcodeFragment) })
        shot("j26-qr")
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        runFor(1000)
        assertTrue(tap(text(R.string.receipt_complete_order)))
        show("complete sheet")
        shot("j27-complete-sheet") // the "Order received?" sheet reads on its white card
        assertTrue(drawn(text(R.string.receipt_complete_order_confirm)).first >= 4.5)
        assertTrue(press(R.id.select_button)) // the sheet's button (its title reads the same words)
        awaitStatus(toPay, "completed")
        assertTrue(until("completed shown") { shows("Completed") })
        show("completed")
        shot("j26-completed")
    }

    /** J27: a delivery order on its way: the receipt's "Track order" opens the courier and its live tracking. */
    @Test
    fun trackTheCourier() {
        launch()
        val orderId = placeOrder(port, paymentId = 4, delivery = true)
        pay(orderId)
        awaitStatus(orderId, "on_delivery")
        openOrders(1)
        openRow(0)
        show("receipt on delivery")
        shot("j27-receipt")
        assertTrue(tap(text(R.string.track_order)))
        assertTrue(until("the courier") { at(R.id.followTrackingFragment) })
        runFor(1000)
        show("courier")
        shot("j27-courier")
        assertTrue(shows("Demo Rider"))
        assertTrue(shows("+6281200009999"))
        press(R.id.btn_live_track)
        assertTrue(until("live tracking") { at(R.id.courierStreamFragment) })
        val web = roots().flatMap { views(it) }.filterIsInstance<android.webkit.WebView>().first()
        assertEquals("http://127.0.0.1:$port/_stub/track/$orderId", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
    }

    /** J28: the history lists the orders, a row opens its receipt, and a finished order is ordered again into the cart. */
    @Test
    fun historyAndReorder() {
        launch()
        StoreRepository.selectedStoreId = 1 // the store the user picked before: a reorder goes to the selected store
        val spare = placeOrder(port, paymentId = 75)
        standIn(port, "PUT", "order/cancel/$spare") // the oldest: neither opened nor ordered again before the full cart
        val older = placeOrder(port, paymentId = 75)
        standIn(port, "PUT", "order/cancel/$older")
        val newer = placeOrder(port, paymentId = 75)
        standIn(port, "PUT", "order/cancel/${placeOrder(port, paymentId = 75)}") // its receipt is never opened
        openOrders(4)
        show("history")
        shot("j28-history")
        // The row's date and time, and its count and price, stand apart.
        (history().findViewHolderForAdapterPosition(0) as app.adapter.OrderListViewHolder).run {
            assertTrue(timeView.left > dateView.right && priceView.left > quantityView.right)
        }
        openRow(1)
        assertTrue(shows("DEMO-00$newer") || shows("Waiting for payment"))
        backToOrders()
        openRow(2)
        show("receipt of the older")
        assertTrue(shows("#DEMO-00$older"))
        backToOrders()
        // "Order again" on a finished (cancelled) order's row, its receipt not opened before.
        orderAgain(0)
        assertTrue(until("the checkout") { at(R.id.checkoutFragment) })
        runFor(1500)
        show("checkout")
        shot("j28-checkout")
        assertTrue(shows("Americano") && !shows("Rp 0"))
        val products = standIn(port, "GET", "checkout/cart").getJSONObject("payload").getJSONArray("products")
        assertEquals(1002, products.getJSONObject(0).getInt("pd_id"))
        // Back to the history, the cart still holding that order: "Order again" on the oldest row asks
        // first, and CONTINUE checks out that order's products at its total.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until("the order history again") { at(R.id.orderHistoryFragment) })
        val total = orderAgain(3)
        assertTrue(until("the cart question") { shows(text(R.string.kamu_yakin)) })
        show("reorder over a full cart")
        assertTrue(tap(text(R.string.lanjutkan_caps)))
        assertTrue(until("the checkout again") { at(R.id.checkoutFragment) })
        runFor(1500)
        show("checkout over the cart")
        shot("j28-checkout-over-cart")
        assertTrue(shows("Americano") && shows(total) && !shows("Rp 0"))
        val again = standIn(port, "GET", "checkout/cart").getJSONObject("payload").getJSONArray("products")
        assertTrue(again.length() == 1 && again.getJSONObject(0).getInt("pd_id") == 1002 && again.getJSONObject(0).getInt("cartpd_qty") == 1)
    }

    /** J29: a completed order's receipt, and home's review card, offer stars; the third opens the review; two stars are sent only with a comment. */
    @Test
    fun reviewAnOrder() {
        launch()
        val orderId = placeOrder(port, paymentId = 4)
        pay(orderId)
        awaitStatus(orderId, "completed")
        // Home offers the unrated order's stars too: the third opens its review at three stars.
        launch()
        assertTrue(until("home's review card") { shows(text(R.string.button_text_later)) })
        shot("j29-home-card")
        val homeStars = views(roots().flatMap { views(it) }.first { it.id == R.id.rvStar && it.isShown }).filter { it.hasOnClickListeners() }
        assertTrue(homeStars.size == 5 && homeStars[2].tapAsUser() && until("the review from home") { at(R.id.addReviewFragment) && shows("Okay") })
        activity.onBackPressedDispatcher.onBackPressed()
        openOrders(1)
        openRow(0)
        show("receipt completed")
        shot("j29-receipt")
        val stars = roots().flatMap { views(it) }.first { it.id == R.id.receipt_review_offer }
        views(stars).first { it.id == R.id.star3 }.tapAsUser()
        assertTrue(until("the review") { at(R.id.addReviewFragment) })
        runFor(1500)
        show("review")
        shot("j29-review")
        assertTrue(shows("Okay"))
        // The chosen rating's stars draw in a row, the first three in the active colour.
        val row = roots().flatMap { views(it) }.first { it.id == R.id.review_star && it.isShown }
        val icons = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map { id -> views(row).first { it.id == id } as android.widget.ImageView }
        assertTrue(icons.all { it.drawable != null && it.width > 0 } && icons.zipWithNext().all { (a, b) -> a.left < b.left })
        assertEquals(1, icons.take(3).map { it.imageTintList?.defaultColor }.toSet().size)
        assertTrue(icons[2].imageTintList?.defaultColor != icons[3].imageTintList?.defaultColor)
        // Two stars with no note are refused; with the note they are sent.
        assertTrue(icons[1].tapAsUser() && press(R.id.submit_button))
        assertTrue(until("the note asked for") { toasted("write a note") } && at(R.id.addReviewFragment))
        assertTrue(until("the tags") { shows("Taste") } && drawn("Taste").first >= 4.5) // not chosen
        assertTrue(tap("Taste"))
        assertTrue("a chosen tag reads", drawn("Taste").first >= 4.5); shot("j29-tag-chosen")
        assertTrue(type("0", "Smooth and hot"))
        press(R.id.submit_button)
        assertTrue(until("back on the receipt") { at(R.id.receiptFragment) })
        val review = standIn(port, "GET", "order/$orderId").getJSONObject("payload").getJSONObject("review_result")
        assertEquals(2, review.getInt("uorrev_rate"))
        assertEquals("Smooth and hot", review.getString("uorrev_noted"))
        assertEquals(1, review.getJSONArray("uorrev_tag").length())
        runFor(1500)
        show("receipt reviewed")
        shot("j29-reviewed")
        // Rated once: the receipt no longer offers the stars.
        assertTrue(roots().flatMap { views(it) }.none { it.id == R.id.receipt_review_offer && it.isShown })
    }
}
