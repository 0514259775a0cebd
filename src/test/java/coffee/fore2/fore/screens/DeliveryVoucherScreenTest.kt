package coffee.fore2.fore.screens

import app.network.handlers.ResponseListener
import coffee.fore2.fore.DEMO_PHONE
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.network.EndpointManager
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.signIn
import androidx.core.view.drawToBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.annotation.Config

/** Delivery, courier and vouchers at checkout (J16-J18), each driven from MainActivity through its screens. */
@Config(qualifiers = "w400dp-h1600dp")
class DeliveryVoucherScreenTest : ScreenTest() {

    /** From home: the Menu tab, [product] into the cart by its detail, the cart, checkout; its summary settled before it is read. */
    private fun toCheckout(product: String = "Americano", cups: Int = 1) {
        openMenu()
        orderFromMenu(product, cups)
        runFor(1500)
    }

    /** Stand-in's request log (method and path of each call). */
    private fun requests() = java.io.File("target/stand-in-test.log").readLines().filter { it.contains("\"GET ") || it.contains("\"POST ") }

    /** The user saved an address near store 1 before (POST user/address, as the address form sends it); none is selected now. */
    private fun savedAddressNearStore1() {
        val office = AddressModel(title = "Office", person = "Demo User", phone = DEMO_PHONE,
            street = "Jl. Contoh Thamrin No. 10", latitude = -6.1935, longitude = 106.8231)
        var saved = false
        val request = ApiRequestFactory.createRequest("user/address", office.toJson())
        request.setResponseListener(ResponseListener { saved = true })
        EndpointManager.apiClient?.enqueue(request)
        waitFor { saved }
        AddressRepository.setSelectedAddressId(0)
    }

    /** J16 up to the pick: the order-method card's sheet, delivery, the address row, the saved address (or the searched [place]). */
    private fun deliveryToSavedAddress(place: String? = null) {
        assertTrue(press(R.id.card_address))
        assertTrue(until("the method sheet") { shows("Delivery to your address") })
        assertTrue(tap("Delivery to your address"))
        assertTrue(until("the address row") { shows("Choose a location") })
        assertTrue(tap("Choose a location"))
        assertTrue(until("the saved address") { at(R.id.selectAddressFragment) && shows("Office") })
        show("address picker"); shot("dv-address")
        // The search finds places by the typed words (google_maps/autocomplete).
        assertTrue(typeInField("Search location", "Kuningan"))
        assertTrue(until("the place found") { shows("Demo Mall") && shows("Jl. Contoh Kuningan No. 7") && !shows("Office") })
        shot("dv-address-search")
        if (place != null) assertTrue(tap(place)) else {
            assertTrue(typeInField("Kuningan", ""))
            assertTrue(until("the saved address again") { shows("Office") })
            assertTrue(tap("Office"))
        }
        assertTrue(until("back at checkout, delivered") { at(R.id.checkoutFragment) && shows(if (place == null) "Jl. Contoh Thamrin No. 10" else "Jl. Contoh Kuningan No. 7") })
        runFor(1500)
    }

    /** J16: pickup to delivery on checkout's order-method card; the saved address is picked; the order is priced as delivery. */
    @Test
    fun checkoutOrderGoesAsDeliveryToAPickedAddress() {
        signedInWithStore()
        savedAddressNearStore1()
        toCheckout()
        assertTrue(shows("Pickup") && shows("Order Rp 20.000"))
        deliveryToSavedAddress()
        show("delivery"); shot("dv-delivery")
        // Rp 20.000 and the motorbike's fee for about 1.7 km (Rp 12.000).
        assertTrue(shown().toString(), shows("Delivery") && shows("Office") && shows("Order Rp 32.000"))
        // The delivery card names the store's distance to the address, not "No store nearby".
        assertTrue(shown().toString(), shows("1.7km") && !shows("No store nearby"))
        assertTrue(requests().any { it.contains("GET /user/address") } && requests().any { it.contains("GET /google_maps/autocomplete") })
        // The price lines say what the total holds.
        assertTrue(shown().toString(), shows("Delivery fee") && shows("Total payment"))
        // The car on the courier bar (Rp 19.200), before pickup.
        assertTrue(tap("Demo Bike") && until("the couriers") { shows("Demo Car") } && tap("Demo Car"))
        assertTrue(until("the car") { shows("Demo Car") && shows("Order Rp 39.200") })
        // Back to pickup on the same card: the cart is sent again, without the delivery fee.
        assertTrue(press(R.id.card_address))
        assertTrue(until("the method sheet") { shows("Delivery to your address") })
        show("method sheet"); shot("dv-method-sheet")
        assertTrue(tap("Pick up at the store"))
        assertTrue(shown().toString(), until("the pickup total") { shows("Order Rp 20.000") })
        assertEquals("dine_in", coffee.fore2.fore.standIn(port, "GET", "checkout/cart").getJSONObject("payload").getJSONObject("cart_data").getString("delivery"))
        // Delivery again: the cart is sent again, with the delivery fee; pickup reset the courier, so the bar, the
        // total and the cart all have the motorbike.
        assertTrue(press(R.id.card_address))
        assertTrue(until("the method sheet") { shows("Delivery to your address") })
        assertTrue(tap("Delivery to your address"))
        assertTrue(shown().toString(), until("the delivery total again") { shows("Order Rp 32.000") && shows("Demo Bike") && !shows("Demo Car") })
        show("delivery again"); shot("dv-delivery-again")
        assertEquals("demo_bike", coffee.fore2.fore.standIn(port, "GET", "checkout/cart").getJSONObject("payload").getJSONObject("cart_data").getString("courier_code"))
    }

    /** Checkout's payment row → QRIS in the sheet, then the order button reading [order] and the confirm sheet's button. */
    private fun orderWithQris(order: String) {
        assertTrue(until("the methods") { (screen() as CheckoutFragment).cartViewModel.paymentItems.value.any { it.paymentId == 75 } })
        assertTrue(tap(activity.getString(R.string.confirm_text_2)))
        assertTrue(until("the sheet's methods") { shows("QRIS") } && tap("QRIS"))
        assertTrue(until("QRIS chosen") { shows("Payment method QRIS") } && tap(order))
        assertTrue(until("the confirm sheet") { (screen() as CheckoutFragment).modalOrderConfirm.isShowing })
        assertTrue(tap(activity.getString(R.string.confirm_text_3)))
    }

    /** J16: a searched place, not a saved address, is delivered to: priced with its fee, and the order is placed. */
    @Test
    fun deliversToASearchedPlace() {
        signedInWithStore()
        savedAddressNearStore1()
        toCheckout()
        deliveryToSavedAddress("Demo Mall")
        show("searched place"); shot("dv-searched")
        // Rp 20.000 and the motorbike's fee for about 2 km (Rp 12.000).
        assertTrue(shown().toString(), shows("Demo Bike") && shows("Order Rp 32.000") && !shows("Address not found"))
        orderWithQris("Order Rp 32.000")
        assertTrue(until("the receipt") { at(R.id.receiptFragment) && shows("Americano") })
        show("receipt"); shot("dv-searched-receipt")
        assertTrue(shown().toString(), shows("Delivery fee") && shows("Rp 32.000"))
    }

    /**
     * J17: a delivery order's courier bar opens the couriers with their fees; the car is picked and
     * the bar and total follow; a second cup reaches the stand-in's 2-cup tier and the fee drops.
     */
    @Test
    fun courierBarPicksACourierAndTheFeeFollowsTheTiers() {
        signedInWithStore()
        savedAddressNearStore1()
        toCheckout()
        deliveryToSavedAddress()
        assertTrue(shows("Demo Bike") && shows("Order Rp 32.000"))
        assertTrue(tap("Demo Bike"))
        assertTrue(until("the couriers") { shows("Demo Car") && shows("Rp 19.200") })
        show("couriers"); shot("dv-couriers")
        assertTrue(tap("Demo Car"))
        // 1 cup: Rp 20.000 and the car's fee (1.6 times the bike's Rp 12.000).
        assertTrue(until("the car on the bar") { !shows("Motorbike courier") && shows("Demo Car") && shows("Order Rp 39.200") })
        show("car"); shot("dv-car")
        val rows = (activity.findViewById<android.view.View>(R.id.cart_item_plus_qty_button).parent as android.view.View)
        rows.findViewById<android.view.View>(R.id.cart_item_plus_qty_button).tapAsUser()
        // 2 cups reach the Rp 2.000 tier: Rp 40.000 and Rp 17.200; and free delivery's Rp 30.000 minimum, so the
        // server applies the user's free delivery by itself (auto-apply, no voucher chosen): Rp 10.000 off the fee.
        assertTrue(until("the 2-cup tier, free delivery applied") { shows("Order Rp 47.200") })
        assertTrue(tap("Demo Car"))
        assertTrue(until("the couriers again") { shows("Rp 17.200") && shows("Rp 10.000") })
        show("tiers"); shot("dv-tiers")
        assertTrue(requests().any { it.contains("GET /tier/all-courier-tier/1") } && requests().any { it.contains("POST /courier") })
    }

    /** Types [value] into the shown Compose text field whose text or placeholder contains [key]. */
    private fun typeInField(key: String, value: String): Boolean {
        for (root in roots().reversed()) {
            val node = views(root).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .firstOrNull { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) != null &&
                    (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty() + n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.EditableText)).toString().contains(key, true) }
            if (node != null) {
                node.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(value))
                runFor(800); return true
            }
        }
        log("NO field '$key'"); return false
    }

    /** Taps the "Use" button in the shown voucher row that reads [row]. */
    private fun useVoucher(row: String): Boolean {
        val nodes = roots().flatMap { views(it) }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun text(n: androidx.compose.ui.semantics.SemanticsNode) =
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()
        val card = nodes.firstOrNull { text(it).contains(row, true) } ?: return false.also { log("NO voucher row '$row'") }
        val use = nodes.firstOrNull { text(it) == activity.getString(R.string.use) &&
            it.boundsInRoot.center.y in card.boundsInRoot.top..card.boundsInRoot.bottom } ?: return false.also { log("NO use button for '$row'") }
        use.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action?.invoke()
        runFor(800); return true
    }

    /** Back from the voucher list to checkout, as the system back does. */
    private fun backToCheckout() {
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until("back at checkout") { at(R.id.checkoutFragment) })
        runFor(1500)
    }

    /**
     * J18: the checkout's voucher row opens the user's vouchers; one is used from the list, then a
     * typed public code takes its place, and a code that doesn't exist is answered "not found";
     * delivered, 20% off comes back by its detail page's "Use now".
     */
    @Test
    fun vouchersFromTheListByCodeAndABadCode() {
        signedInWithStore()
        savedAddressNearStore1()
        toCheckout("Americano", 2)
        assertTrue(shows("Order Rp 40.000"))
        // A voucher's detail, "Use later": home, with checkout, list and detail gone from under it; the cart again by the Menu tab.
        assertTrue(tap("Voucher") && until("the vouchers") { at(R.id.voucherListFragment) && shows("20% off") })
        assertTrue(tap("20% off") && until("the voucher's detail") { at(R.id.voucherDetailFragment) && shows("Use later") })
        assertTrue(tap("Use later") && until("home") { at(R.id.homeNewFragment) })
        assertEquals(null, nav.previousBackStackEntry)
        tapId(R.id.catalogV2Fragment)
        assertTrue(until("the menu") { at(R.id.catalogV2Fragment) && shows("Americano") })
        orderFromMenu("Americano", 0)
        runFor(1500)
        assertTrue(shows("Order Rp 40.000"))
        assertTrue(tap("Voucher"))
        assertTrue(until("the vouchers") { at(R.id.voucherListFragment) && shows("20% off") })
        show("vouchers"); shot("dv-vouchers")
        assertTrue(shown().dropWhile { !it.startsWith("Search your vouchers") }[1].startsWith("Free Americano")) // a voucher, no blank row
        // A first code that doesn't exist: its answer changes nothing else the list draws, yet its message shows.
        assertTrue(typeInField("Search your vouchers", "SALAH99"))
        assertTrue(until("not found") { shows("Voucher not found") })
        assertTrue(contrastOf("Voucher not found.") >= 4.5)
        assertTrue(typeInField("SALAH99", ""))
        assertTrue(until("the vouchers again") { shows("20% off") })
        assertTrue(useVoucher("20% off"))
        runFor(1500)
        backToCheckout()
        show("20% off used"); shot("dv-v20")
        // 20% of Rp 40.000.
        assertTrue(shown().toString(), until("the discount") { shows("Order Rp 32.000") })
        // The price lines read on the page: their labels, and the discount in its green.
        listOf("Price", "Voucher discount", app.format.CurrencyConfig.formatPrice(null, -8000.0)).forEach { assertTrue(it, drawn(it).first >= 4.5) }

        assertTrue(tap("20% off"))
        assertTrue(until("the vouchers") { at(R.id.voucherListFragment) && shows("20% off") })
        assertTrue(typeInField("Search your vouchers", "HEMAT10"))
        assertTrue(until("the typed code's voucher") { shows("Rp10.000 off") })
        show("typed code"); shot("dv-vcode")
        assertTrue(useVoucher("Rp10.000 off"))
        runFor(1500)
        backToCheckout()
        show("code used"); shot("dv-vcodeused")
        assertTrue(shown().toString(), until("the code's discount") { shows("Order Rp 30.000") })

        assertTrue(tap("Rp10.000 off"))
        assertTrue(until("the vouchers") { at(R.id.voucherListFragment) })
        assertTrue(typeInField("Search your vouchers", "NOSUCHCODE"))
        assertTrue(until("not found") { shows("Voucher not found") })
        show("bad code"); shot("dv-vbad")
        assertTrue(requests().any { it.contains("/user/vouchers") } && requests().any { it.contains("GET /user/voucher/NOSUCHCODE") })

        // Delivered (Rp 10.000 for 2 cups), 20% off, then free delivery staged and applied by the list's button: both stay.
        backToCheckout()
        deliveryToSavedAddress()
        assertTrue(tap("Rp10.000 off") && until("the vouchers") { at(R.id.voucherListFragment) && shows("Free delivery") })
        // 20% off from its detail page: "Use now" reads on its fill and, tapped, puts it on the order as the list's Use does.
        assertTrue(tap("20% off") && until("the voucher's detail") { at(R.id.voucherDetailFragment) && shows("Use now") })
        assertTrue(until("Use now readable") { drawn("Use now").first >= 4.5 })
        show("voucher detail"); shot("dv-vdetail")
        assertTrue(tap("Use now") && until("back on the list") { at(R.id.voucherListFragment) })
        backToCheckout()
        assertTrue(shown().toString(), until("20% off, delivered") { shows("Order Rp 42.000") })
        assertTrue(tap("20% off") && until("the vouchers") { at(R.id.voucherListFragment) && shows("Free delivery") })
        assertTrue(useVoucher("Free delivery"))
        show("free delivery staged"); shot("dv-vongkir")
        assertTrue(tap("Use voucher") && until("back at checkout") { at(R.id.checkoutFragment) })
        assertTrue(shown().toString(), until("both discounts") { shows("Order Rp 32.000") })
        show("both vouchers"); shot("dv-vboth")
        // The price lines: the fee made free and 20% of Rp 40.000.
        assertTrue(shown().toString(), java.util.Collections.indexOfSubList(shown(), listOf("Delivery fee", "Rp 10.000", "Free", "Voucher discount", "-Rp 8.000", "Total payment", "Rp 32.000")) >= 0)
        orderWithQris("Order Rp 32.000")
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        val order = coffee.fore2.fore.standIn(port, "GET", "order/ongoing/all").getJSONArray("payload").getJSONObject(0)
        assertEquals(listOf(8000, 0, 32000), listOf("uor_discount", "uor_delivery_fee", "uor_total").map { order.getInt(it) })
    }

    /**
     * Checkout's order button with no payment method chosen says so. Read at once after the tap: the
     * loading spinner's frames advance Robolectric's clock (its vsync), so the toast's ~4.4 s pass in
     * well under a second of the test's runFor.
     */
    @Test
    fun checkoutWithNoPaymentMethodSaysSo() {
        signedInWithStore()
        toCheckout()
        val node = roots().flatMap { views(it) }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ") { t -> t.text }.orEmpty().contains("Order Rp 20.000") &&
                it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action?.invoke()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        assertTrue(shown().toString(), shows(activity.getString(R.string.checkout_callbacks_text_6)))
        assertTrue(at(R.id.checkoutFragment))
    }
}
