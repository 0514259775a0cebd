package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Gifts and referral (jobs 36-38), driven from MainActivity. */
class GiftReferralScreenTest : ScreenTest() {

    companion object {
        /** The stand-in's second user (stubs/server/data.json). */
        const val RINA_PHONE = "+6281200000002"
    }

    /** Orders move on a step a second, so a friend's first order completes in the test. */
    override val standInSettings = mapOf("STUB_ORDER_STEP_SECONDS" to "1")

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
    private fun giftFromRina() = paidGift(RINA_PHONE, "+6281200000001", "Demo")

    /** The user of [from] sends [to] (named [name]) a paid gift voucher from their own phone. */
    private fun paidGift(from: String, to: String, name: String) {
        val token = api("POST", "auth/login/pin", """{"phone": "$from", "pin": "123456"}""").getString("access_token")
        api("POST", "checkout/cart", """{"cart_data": {"pymtd_id": 75}, "products": [{"pd_id": 9002, "cartpd_qty": 1,
            "gift_detail": {"recipient_phone": "$to", "recipient_name": "$name", "message": "Happy birthday!", "gc_id": 2}}]}""", token)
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
        (c ?: view).tapAsUser(); runFor(1000); return true
    }

    /**
     * J36: send a gift voucher: amount, recipient (an empty and a short number say so; the number
     * is looked up), card and message, review, checkout and its receipt, whose payment status opens
     * the card page; paid there, the payment status's Check payment opens the paid receipt; the gift
     * page's header button opens the sent gifts, which list it and an earlier gift to an
     * unregistered number, each with its receiver (J37); the paid one's row opens its detail.
     */
    @Test
    fun sendAGift() {
        paidGift("+6281200000001", "+6281299999999", "Budi")
        launch()
        until("home's gift card") { shows("Gift vouchers") }
        assertTrue(tap("Gift vouchers"))
        assertTrue(until("the vouchers to send") { shows("Gift voucher Rp25.000") })
        show("gift main"); shot("j36-main")
        assertTrue(tap("Gift voucher Rp25.000"))
        assertTrue(until("the recipient step") { at(R.id.giftVoucherOrderFragment) && shows("Mobile phone number") })
        assertTrue(type("Full name", "Rina"))
        assertFalse(tap("Confirm")) // no number yet: Confirm is disabled
        assertTrue(type("Mobile phone", "0812"))
        assertTrue(tap("Confirm"))
        assertTrue(shows("The phone number is too short"))
        assertTrue(type("Mobile phone", "081200000002"))
        assertTrue(tap("Confirm"))
        assertTrue(until("the voucher step, with the number's registered name") { shows("Rina Friend") && shows("Rp 48.000") })
        show("voucher step"); shot("j36-voucher")
        assertTrue(shows("Recipient") && shows("Design") && shows("Review")) // the steps' names
        assertTrue(shown().toString(), shows("From Rp 25.0") && !shows("฿")) // rupiah, as on every other price
        assertTrue(tap("Confirm"))
        assertTrue(until("the card step") { shows("Birthday") })
        assertTrue(tap("Thank you"))
        assertTrue(tapId(R.id.card_image))
        assertTrue(until("the card's message") { shows("Thanks a latte!") })
        assertTrue(type("Your message", "Enjoy, Rina!"))
        show("card and message"); shot("j36-theme")
        assertTrue(tap("Confirm"))
        assertTrue(until("the review") { shows("Registered as Rina Friend") && shows("Enjoy, Rina!") })
        show("review"); shot("j36-review")
        // The recipient's label (not the step of that name) reads on its card.
        assertTrue(drawn(views(roots().flatMap { views(it) }.first { it.id == R.id.recipient && it.isShown }).filterIsInstance<android.widget.TextView>().first { "${it.text}" == "Recipient" }).first >= 4.5)
        assertTrue(tap("Continue to payment"))
        assertTrue(until("the checkout") { at(R.id.giftVoucherCheckoutFragment) && shows("Confirm • Rp 25.000") })
        show("checkout, no method yet"); shot("j36-checkout-row")
        // The payment row opens the payment methods; the card is chosen there.
        assertTrue(tap("Select payment method"))
        assertTrue(until("the payment methods") { shows("QRIS") })
        assertTrue(tapExact("Credit / debit card"))
        assertTrue(until("back at the checkout with the card") { at(R.id.giftVoucherCheckoutFragment) && shows("Credit / debit card") && shows("Confirm • Rp 25.000") })
        show("checkout"); shot("j36-checkout")
        assertTrue(headerOnTop(R.id.header_bar)) // the header on top, the order under it
        assertTrue(shows("Registered as Rina Friend"))
        assertTrue(tap("Confirm"))
        assertTrue(until("the receipt, waiting for payment") { at(R.id.giftVoucherReceiptFragment) && shows("Waiting for payment") })
        show("receipt"); shot("j36-receipt")
        assertTrue(shows("Enjoy, Rina!"))
        assertFalse(shows("Discount")) // no discount on this gift: no discount row
        assertTrue(shows("Registered as Rina Friend"))
        // Its texts read on what lies under them, the payment status's word on an outlined button.
        assertTrue(listOf("Recipient", "Registered as Rina Friend", "Check payment status").all { drawn(it).first >= 4.5 })
        val orderId = screen().requireArguments().getInt("orderId")
        // The payment status opens the card page, where the gift is paid.
        assertTrue(tap("Check payment status"))
        assertTrue(until("the card page") { at(R.id.dokuWebviewFragment) })
        assertTrue(org.robolectric.Shadows.shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl.contains("/_stub/page/pay-$orderId"))
        show("card page"); shot("j36-card")
        stub("_stub/pay/$orderId")
        back()
        assertTrue(tap("Leave this page"))
        assertTrue(until("the payment status") { at(R.id.paymentStatusFragment) })
        show("payment status"); shot("j36-status")
        assertTrue(tap("Check payment"))
        assertTrue(until("the paid gift's receipt") { at(R.id.giftVoucherReceiptFragment) && shows("Enjoy, Rina!") && !shows("Waiting for payment") })
        show("paid"); shot("j36-paid")
        // Its texts are drawn whole: no part of the order receipt it came through is left drawn over them.
        assertTrue(listOf("Completed", "Recipient", "Rina").all { drawn(it).second > 0.8 })
        // Its arrow leads back out of the spent flow: to the gift page it started from, and from there home.
        roots().flatMap { views(it) }.filterIsInstance<coffee.fore2.fore.uiparts.HeaderBar>().first { it.isShown }.leftIcon.tapAsUser()
        runFor(1000)
        assertTrue(until("the gift page") { at(R.id.giftVoucherMainFragment) })
        back()
        assertTrue(until("home") { at(R.id.homeNewFragment) } && tap("Gift vouchers"))
        assertTrue(until("the gift page") { at(R.id.giftVoucherMainFragment) })
        // The gift page's header button: the gifts sent, the paid one among them.
        roots().flatMap { views(it) }.filterIsInstance<coffee.fore2.fore.uiparts.HeaderBar>().first { it.isShown }.rightIcon.tapAsUser()
        assertTrue(until("the sent gifts list it") { at(R.id.giftVoucherHistoryFragment) && !shows("No gift vouchers yet") && shows("Gift voucher Rp25.000") && shows("Sent") })
        show("sent gifts"); shot("j37-sent")
        assertTrue(shows("To Rina") && shows("To Budi") && shown().none { it == "-" })
        // A sent gift's row opens its detail: the voucher, its receiver and the message.
        assertTrue(tap("To Rina"))
        assertTrue(until("the sent gift's detail") { at(R.id.giftVoucherDetailFragment) && shows("Enjoy, Rina!") })
        show("sent gift"); shot("j37-sent-detail")
        assertTrue(shows("Gift voucher Rp25.000") && shows("To Rina"))
        // A gift to a number not registered: the review says so, readably.
        back(); back()
        assertTrue(until("the gift page") { at(R.id.giftVoucherMainFragment) } && tap("Gift voucher Rp25.000"))
        assertTrue(until("the recipient step") { shows("Mobile phone number") } && type("Full name", "Budi") && type("Mobile phone", "081299999999") && tap("Confirm"))
        until("the voucher step") { shows("Rp 48.000") }; show("voucher step, unregistered")
        assertTrue(tap("Confirm") && until("the card step") { shows("Birthday") } && tap("Thank you") && tapId(R.id.card_image))
        until("the card's message") { shows("Thanks a latte!") }
        assertTrue(tap("Confirm") && until("the review") { shows("Recipient not registered yet") })
        assertTrue(drawn("Recipient not registered yet").first >= 4.5)
    }

    /** A friend signs up on their own phone with the demo user's referral code and finishes a first order. */
    private fun friendSignsUpWith(code: String) {
        val phone = "+6281200000077"
        api("POST", "auth/req-login-code", """{"phone": "$phone"}""")
        val sms = coffee.fore2.fore.loginCode(phone)
        val token = api("POST", "auth/sign-up", """{"phone": "$phone", "code": "$sms", "name": "Budi Friend", "referral_code": "$code"}""").getString("access_token")
        api("POST", "checkout/cart", """{"cart_data": {"st_id": 1, "pymtd_id": 75}, "products": [{"pd_id": 1002, "cartpd_qty": 1}]}""", token)
        val order = api("POST", "checkout/cart/pay", "{}", token).getInt("uor_id")
        stub("_stub/pay/$order")
        assertTrue(until("the first order done") { Thread.sleep(500); api("GET", "order/$order", null, token).getString("uor_status") == "completed" })
    }

    /** The shown text holding the link [link], scrolled into sight. */
    private fun linkText(link: String) =
        roots().flatMap { views(it) }.first { it.isShown && it is android.widget.TextView && "${it.text}".contains(link) }.also { scrollTo(it) } as android.widget.TextView

    /** Taps the link [link] inside its text, where a finger would. */
    private fun tapLink(link: String): Boolean {
        val v = linkText(link)
        if (unreachable(v) != null) return false
        val at = "${v.text}".indexOf(link) + link.length / 2
        val x = v.totalPaddingLeft + v.layout.getPrimaryHorizontal(at)
        val y = v.totalPaddingTop + v.layout.getLineBaseline(v.layout.getLineForOffset(at)) - 4f
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, x, y, 0)) }
        runFor(1000); return true
    }

    /** The user scrolls the screen down. */
    private fun scrollDown() {
        roots().flatMap { views(it) }.filterIsInstance<androidx.core.widget.NestedScrollView>().forEach { it.scrollBy(0, 1200) }
        runFor(500)
    }

    /**
     * J38: the account's referral row opens the referral screen: the user's code, the rewards and
     * the missions (a card per friend, the bonus on the steps that give one); sharing offers the
     * code; the header opens the rewards; the friends-joined summary opens the history, which lists
     * the friend who signed up with the code and ordered (under Rewards).
     */
    @Test
    fun referral() {
        friendSignsUpWith("DEMO0001")
        launch()
        // Home's referral cards open the user's referral page, already on the first start.
        assertTrue(until("home") { at(R.id.homeNewFragment) })
        for (card in listOf("Free coffee", "Invite friends, get a discount")) {
            assertTrue(until("home's card $card") { shows(card) } && tap(card))
            assertTrue(until("the referral screen from $card") { at(R.id.referralFragment) && shows("DEMO0001") })
            back()
        }
        assertTrue(tapId(R.id.accountFragment))
        assertTrue(until("the account's referral row") { shows("Invite friends") })
        assertTrue(tapRow("Invite friends"))
        assertTrue(until("the referral screen with the code") { at(R.id.referralFragment) && shows("DEMO0001") })
        show("referral"); shot("j38-referral")
        assertTrue(shows("Your friend gets 50% off their first order, you get 200 points"))
        assertTrue(shows("Invite 5 friends to complete the mission"))
        assertTrue(shows("+200 points") && shows("+800 points") && shows("+1500 points"))
        // The friend's first order: the reward's worth in money, and the mission's three steps.
        assertTrue(shown().toString(), shows("You saved Rp 200 with referrals") && shows("3 missions") && shows("200 points for 3 missions"))
        // The mission's "See the period" link reads on the page and opens the referral terms.
        assertTrue(linkText("See the period").let { drawn(it, it.linkTextColors.defaultColor).first } >= 4.5)
        assertTrue(tapLink("See the period"))
        assertTrue(until("the referral terms") { at(R.id.TncFragmentReferralv2) && shows("Referral terms") })
        show("terms"); shot("j38-terms")
        back()
        assertTrue(until("back at the referral screen") { at(R.id.referralFragment) })
        assertTrue(tapId(R.id.share_layout))
        val shared = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertTrue(shared?.action == android.content.Intent.ACTION_CHOOSER)
        // The copy control next to the code (a picture a finger can hit) puts the code on the clipboard.
        assertTrue(tapId(R.id.copy_image))
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertTrue("${clipboard.primaryClip?.getItemAt(0)?.text}" == "DEMO0001")
        // The header's right button: the rewards.
        roots().flatMap { views(it) }.filterIsInstance<coffee.fore2.fore.uiparts.HeaderBarSeamless>().first()
            .let { views(it) }.filterIsInstance<coffee.fore2.fore.uiparts.ButtonIcon>().last().tapAsUser()
        assertTrue(until("the rewards") { at(R.id.referralDetailFragment) && shows("Share your code") })
        show("rewards"); shot("j38-rewards")
        back()
        assertTrue(until("back at the referral screen") { at(R.id.referralFragment) })
        assertTrue(tapId(R.id.success_click_area))
        assertTrue(until("the history lists the friend") { at(R.id.referralHistoryFragment) && shows("Budi Friend") })
        show("history"); shot("j38-history")
        assertTrue(drawn("All").first >= 4.5) // the chosen tab reads on its chip
        assertTrue(tapExact("Friends"))
        assertTrue(until("no friend only signed up") { !shows("Budi Friend") })
        assertTrue(tapExact("Rewards"))
        assertTrue(until("the friend's first order, rewarded") { shows("Budi Friend") })
    }
}
