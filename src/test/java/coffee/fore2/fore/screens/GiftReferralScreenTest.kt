package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Gifts and referral (jobs 36-38), driven from MainActivity. */
class GiftReferralScreenTest : ScreenTest() {

    companion object {
        /** The stand-in's second user (stubs/server/data.json). */
        const val RINA_PHONE = "+6281200000002"
    }

    /** A GET to the stand-in (its _stub calls: what a test sets up, e.g. a payment). */
    private fun stub(path: String) = java.net.URL(System.getProperty("api.base.url") + path).openStream().use { it.readBytes() }

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** A call to the stand-in as another user (signed in on their own phone), answering its payload. */
    private fun api(method: String, path: String, body: String? = null, token: String? = null): org.json.JSONObject {
        val c = java.net.URL(System.getProperty("api.base.url") + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("access-token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
        return org.json.JSONObject(text).getJSONObject("payload")
    }

    /** Rina (the stand-in's second user) sends the demo user a paid gift voucher from her own phone. */
    private fun giftFromRina() {
        val token = api("POST", "auth/login/pin", """{"phone": "$RINA_PHONE", "pin": "123456"}""").getString("access_token")
        api("POST", "checkout/cart", """{"cart_data": {"pymtd_id": 75}, "products": [{"pd_id": 9002, "cartpd_qty": 1,
            "gift_detail": {"recipient_phone": "+6281200000001", "recipient_name": "Demo", "message": "Happy birthday!", "gc_id": 2}}]}""", token)
        val order = api("POST", "checkout/cart/pay", "{}", token)
        stub("_stub/pay/${order.getInt("uor_id")}")
    }

    /** J37: a gift from another user shows on the gift page and in the collection; claiming it moves it to the claimed tab. */
    @Test
    fun receiveAndClaimAGift() {
        giftFromRina()
        launch()
        assertTrue(until("home's gift card, marked") { shows("Gift vouchers •") })
        assertTrue(tap("Gift vouchers"))
        assertTrue(until("the received gift") { shows("Rina Friend") })
        show("gift main"); shot("j37-main")
        assertTrue(shows("Happy birthday!"))
        assertTrue(tap("See all your gifts"))
        assertTrue(until("the collection") { at(R.id.giftVoucherCollectionFragment) && shows("Gift voucher Rp50.000") })
        show("collection"); shot("j37-collection")
        assertTrue(tapId(R.id.receive_gift_action))
        assertTrue(until("the claim screen") { at(R.id.giftVoucherClaimFragment) && shows("You got a gift!") })
        show("claim"); shot("j37-claim")
        assertTrue(tap("Claim"))
        assertTrue(until("the claimed gift's detail") { at(R.id.giftVoucherDetailFragment) && shows("Happy birthday!") })
        show("claimed"); shot("j37-claimed")
        back()
        assertTrue(until("back at the collection") { at(R.id.giftVoucherCollectionFragment) })
        assertTrue(tapExact("Claimed"))
        assertTrue(until("the claimed tab lists it") { shows("Sudah diklaim") && shows("Use") })
        show("claimed tab"); shot("j37-claimed-tab")
    }

    /** Taps the shown text that reads exactly [text] (a tab whose name is part of another's). */
    private fun tapExact(text: String): Boolean {
        val view = roots().reversed().flatMap { views(it) }.firstOrNull { it.isShown && it is android.widget.TextView && "${it.text}" == text }
            ?: return false
        var c: android.view.View? = view
        while (c != null && !c.isClickable) c = c.parent as? android.view.View
        (c ?: view).performClick(); runFor(1000); return true
    }

    /** J36: send a gift. */
    @Test
    fun sendAGift() {
        launch()
        until("home's gift card") { shows("Gift vouchers") }
        assertTrue(tap("Gift vouchers"))
        until("vouchers") { shows("Gift voucher Rp25.000") }
        show("gift main"); shot("j36-main")
        tap("Gift voucher Rp25.000")
        runFor(1500)
        show("order contact"); shot("j36-contact")
        type("Full name", "Friend User")
        show("empty phone")
        tap("Confirm"); show("after confirm empty")
        type("Mobile phone", "0812")
        tap("Confirm"); show("after confirm short")
        type("Mobile phone", "081200000002")
        tap("Confirm"); runFor(1500)
        show("voucher step"); shot("j36-voucher")
        tap("Confirm"); runFor(1500)
        show("theme step"); shot("j36-theme")
        tap("Thank you"); runFor(1000); show("theme open"); shot("j36-theme-open"); tapId(R.id.card_image); runFor(1000)
        show("card picked")
        tap("Confirm"); runFor(1500)
        show("review"); shot("j36-review")
        // Stop-gap until the checkout's payment row (the payments issue) lists the methods: QRIS chosen before.
        coffee.fore2.fore.data.repository.GiftVoucherRepository.cartData.paymentMethodId = 75
        tap("Continue to payment"); runFor(3000)
        show("pay"); shot("j36-pay")
        tap("Confirm"); runFor(3000)
        show("after pay"); shot("j36-after-pay")
        log("at ${nav.currentDestination?.label} args ${screen().arguments}")
        val orderId = screen().requireArguments().getInt("orderId")
        stub("_stub/pay/$orderId")
        runFor(2000)
        back()
        show("after back"); shot("j36-back")
    }
}
