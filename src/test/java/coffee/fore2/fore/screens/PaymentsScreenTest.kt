package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import androidx.core.view.drawToBitmap

/** J20-J25: payments through the screens, from MainActivity's start. */
class PaymentsScreenTest : ScreenTest() {
    /** Stand-in store 1 chosen before the start, as OrderingScreenTest does; the cart starts empty. */
    private fun signedInWithStore() {
        signIn()
        CartRepository.initCartData()
        var done = false
        StoreRepository.fetchAllStores(null, null) { stores -> StoreRepository.selectStore(stores.first { it.id == 1 }); done = true }
        until("the stores") { done }
        CartRepository.setStoreId(1)
        // Indonesia, as the login flow's country step chooses it (the tests sign in without it); its methods follow.
        PaymentRepository.paymentMethods.clear()
        CountryRepository.updateUserCountry(2) {}
        assertTrue(until("the country's payment methods") { PaymentRepository.paymentMethods.size > 1 })
    }

    /** From home: the Menu tab, an Americano from its detail, the cart, then its order button to checkout. */
    private fun americanoToCheckout() {
        launch()
        tapId(R.id.catalogV2Fragment)
        assertTrue(until("the menu") { at(R.id.catalogV2Fragment) && shows("Americano") })
        orderFromMenu("Americano")
        assertTrue(until("checkout") { shows("1x Americano") })
        runFor(1500)
    }

    /** The user's default method on the stand-in (0: none). */
    private fun defaultMethod(): Int {
        val methods = standIn(port, "GET", "user/order/list-payment?country_id=2").getJSONArray("payload")
        return (0 until methods.length()).map { methods.getJSONObject(it) }.firstOrNull { it.optInt("default_pymtd") == 1 }?.optInt("pymtd_id") ?: 0
    }

    /**
     * J20: the account page's "Payment methods" row makes the card the default; checkout shows it, its payment row
     * opens the order's list, QRIS tapped there comes back to checkout, and the order placed is paid by QRIS.
     */
    @Test
    fun defaultFromAccountThenQrisChosenAtCheckoutCarriesToTheOrder() {
        signedInWithStore()
        launch()
        assertTrue(tapId(R.id.accountFragment))
        assertTrue(until("the account's payment row") { shows(activity.getString(R.string.account_text_6)) })
        assertTrue(tapRow(activity.getString(R.string.account_text_6)))
        assertTrue(until("the method list") { at(R.id.paymentListFragment) && shows("Credit / debit card") && shows("OVO") })
        shot("j20-list")
        assertTrue(press(R.id.header_bar) && until("the arrow back to the account page") { at(R.id.accountFragment) })
        assertTrue(tapRow(activity.getString(R.string.account_text_6)) && until("the method list again") { at(R.id.paymentListFragment) && shows("Credit / debit card") })
        assertTrue(tap("Credit / debit card"))
        assertTrue(until("the default saved") { defaultMethod() == 68 })
        assertTrue(until("back on the account page") { at(R.id.accountFragment) })
        americanoToCheckout()
        assertTrue(shown().toString(), shows("Credit / debit card") && shows("Payment method Credit / debit card"))
        // The payment row (the holder's method view) opens the list of methods for this order.
        val holder = (screen() as CheckoutFragment).checkoutPaymentHolder
        holder.getChildAt(holder.childCount - 1).tapAsUser(); runFor(1000)
        assertTrue(until("the order's method list") { at(R.id.fragmentPaymentList) && shows("QRIS") })
        assertTrue(tap("QRIS"))
        assertTrue(until("back at checkout with QRIS") { at(R.id.checkoutFragment) && shows("Payment method QRIS") })
        runFor(1500)
        shot("j20-checkout")
        assertTrue(tap("Order Rp 20.000"))
        assertTrue(until("the confirm sheet") { (screen() as CheckoutFragment).modalOrderConfirm.isShowing })
        assertTrue(tap(activity.getString(R.string.confirm_text_3)))
        assertTrue(until("the receipt") { at(R.id.receiptFragment) && shows("Americano") })
        runFor(1500)
        shot("j20-receipt")
        assertTrue(shown().toString(), shows("QRIS") && shows("Pay now"))
    }

    /** From home: the Account tab's "Payment methods" row opens the list of methods. */
    private fun openPaymentMethods() {
        assertTrue(tapId(R.id.accountFragment))
        assertTrue(until("the account's payment row") { shows(activity.getString(R.string.account_text_6)) })
        assertTrue(tapRow(activity.getString(R.string.account_text_6)))
        assertTrue(until("the method list") { at(R.id.paymentListFragment) && shows("GoPay") })
        runFor(1000)
    }

    /** The back key, then time for the screen it leads to. */
    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** On the GoPay link screen: a number and "Connect" open GoPay's activation page. */
    private fun connectGopay() {
        assertTrue(until("the GoPay link screen") { at(R.id.gopayLinkFragment) })
        assertTrue(typeInCompose("081211112222"))
        assertTrue(tap("Connect"))
        assertTrue(until("GoPay's activation page") { at(R.id.gopayLoginFragment) })
    }

    /** The user approves on GoPay's activation page, which sends them back to the app. */
    private fun approveGopay() {
        java.net.URL(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl).readText()
        assertTrue(pageGoesTo("https://cafe.example/download-apps"))
    }

    /**
     * J22: GoPay from the account's method list opens its link screen; "Activate" opens GoPay's activation page, whose
     * back leads to the link screen (and GoPay opens it again); approved there, GoPay sends the user back: the GoPay
     * page shows its labelled balance, and its back leads to the list. Its "Disconnect GoPay" row asks first, then
     * unlinks it, and GoPay opens its link screen again.
     */
    @Test
    fun gopayLinksThroughItsPageAndUnlinks() {
        signedInWithStore()
        launch()
        openPaymentMethods()
        assertTrue(tap("GoPay"))
        connectGopay()
        back()
        assertTrue(at(R.id.gopayLinkFragment))
        backToTheListAndTapGopay()
        runFor(1500)
        assertTrue(at(R.id.gopayLinkFragment))
        connectGopay()
        approveGopay()
        assertTrue(until("the GoPay page with its balance") { at(R.id.gopayPageFragment) && shows("Rp 250.000") })
        shot("j22-page")
        assertTrue(roots().flatMap { views(it) }.any { it.id == R.id.gopay_label && it.isShown && "${(it as TextView).text}" == "GoPay" })
        assertEquals("ENABLED", standIn(port, "GET", "midtrans/account/details").getJSONObject("payload").getString("account_status"))
        backToTheListAndTapGopay()
        assertTrue(until("the GoPay page") { at(R.id.gopayPageFragment) })
        assertTrue(drawn(activity.getString(R.string.unlink_gopay)).let { it.first >= 4.5 && it.second > 0 }) // the warning row reads
        assertTrue(tap(activity.getString(R.string.unlink_gopay)))
        assertTrue(until("the question") { shows(activity.getString(R.string.govoucher_unlink_gopay_title)) })
        shot("j22-unlink")
        assertTrue(press(activity.getString(R.string.govoucher_unlink_now)))
        runFor(1500)
        assertEquals("DISABLED", standIn(port, "GET", "midtrans/account/details").getJSONObject("payload").getString("account_status"))
        backToTheListAndTapGopay()
        runFor(1500)
        assertTrue(at(R.id.gopayLinkFragment))
    }

    /** Back to the method list, which loads its methods again, and its GoPay row tapped. */
    private fun backToTheListAndTapGopay() {
        back()
        assertTrue(until("back on the list") { at(R.id.paymentListFragment) })
        runFor(3000) // the list loads its methods again
        assertTrue(tap("GoPay"))
    }

    /**
     * J22/J32: GoPay linked from a plan's method list returns to that list, whose back leads to the plan's checkout.
     * J20: the account's method list, which asks for the account's methods after the plan's, with the backend out of
     * reach: the app offers to try again, and the list stops loading.
     */
    @Test
    fun gopayLinkedFromAPlanReturnsToItsList() {
        signedInWithStore()
        launch()
        openPlanPaymentList("GoPay")
        assertTrue(tap("GoPay"))
        connectGopay()
        approveGopay()
        assertTrue(until("back on the plan's payment list with GoPay's balance") { at(R.id.paymentListSubscriptionFragment) && shows("Balance: Rp 250.000") })
        runFor(1500)
        shot("j22-plan-list")
        back()
        assertTrue(until("the plan's checkout") { at(R.id.subscriptionCheckoutFragment) })
        back(); back()
        assertTrue(tapId(R.id.accountFragment))
        assertTrue(until("the account's payment row") { shows(activity.getString(R.string.account_text_6)) })
        runFor(1500)
        stopBackend()
        assertTrue(tapRow(activity.getString(R.string.account_text_6)))
        assertTrue(until("the method list") { at(R.id.paymentListFragment) })
        assertTrue(until("the offer to try again") { shows(activity.getString(R.string.try_again)) })
        assertTrue(until("the list done loading") { !(screen() as PaymentListFragment).footerView.isShown })
    }

    /** From home: Packages, Subscribe now, then the plan checkout's payment row opens the plan's method list, showing [method]. */
    private fun openPlanPaymentList(method: String) {
        assertTrue(until("home's subscription card") { shows("Packages") })
        assertTrue(tap("Packages"))
        assertTrue(until("plan list") { at(R.id.subscriptionListFragment) && shows("Subscribe now") })
        assertTrue(tap("Subscribe now"))
        assertTrue(until("the plan's checkout") { at(R.id.subscriptionCheckoutFragment) && shows("Daily Cup") })
        roots().flatMap { views(it) }.first { it.id == R.id.payment_holder && it.isShown }.let { views(it) }.first { it.hasOnClickListeners() }.tapAsUser()
        assertTrue(until("the plan's payment list") { at(R.id.paymentListSubscriptionFragment) && shows(method) })
        runFor(1000)
    }

    /** Taps the text [text] where it listens: the text or the nearest parent with a click listener. */
    private fun press(text: String): Boolean {
        val view = roots().reversed().firstNotNullOfOrNull { r -> views(r).firstOrNull { it.isShown && it is TextView && "${it.text}".contains(text, true) } }
            ?: return false.also { log("NO text '$text'") }
        var c: View? = view
        while (c != null && !c.hasOnClickListeners()) c = c.parent as? View
        (c ?: view).tapAsUser(); runFor(1000); return true
    }

    /** Types [value] into the shown Compose text field (the phone fields of the wallet link screens). */
    private fun typeInCompose(value: String): Boolean {
        for (root in roots().reversed()) {
            val node = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: continue
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)); runFor(500); return true
        }
        return false.also { log("NO Compose text field") }
    }

    /**
     * J24: ShopeePay from the method list opens its link screen; with a number the button opens ShopeePay's bind page,
     * which returns with an auth code: the app binds it and shows the linked wallet with its success label; linked, it opens its page, header on top. DANA's link screen loads its
     * portal, whose return (to the address the app gave it) with an auth code and the state it was sent links DANA.
     */
    @Test
    fun shopeePayAndDanaLinkThroughTheirPages() {
        signedInWithStore()
        launch()
        openPaymentMethods()
        assertTrue(tap("ShopeePay"))
        assertTrue(until("the ShopeePay link screen") { at(R.id.shopeeLinkFragment) })
        assertTrue(typeInCompose("081211112222"))
        assertTrue(press(R.id.shopee_button))
        assertTrue(until("ShopeePay's bind page") { at(R.id.shopeeWebviewFragment) })
        assertTrue(pageGoesTo("https://cafe.example/shopeepay?authCode=spay-auth-1"))
        assertTrue(until("the linked ShopeePay") { at(R.id.shopeeSuccessFragment) })
        runFor(1500); shot("j24-success")
        assertTrue(shown().toString(), shows("Rp 250.000"))
        assertTrue(shown().toString(), shows(activity.getString(R.string.payment_shopee_success)))
        standIn(port, "GET", "shopee-pay/balance") // bound: its balance answers
        assertTrue(press(activity.getString(R.string.payment_shopee_success))) // its button leads to the list, not the spent bind page
        assertTrue(until("the method list") { at(R.id.paymentListFragment) } && nav.previousBackStackEntry?.destination?.id == R.id.accountFragment)
        closeActivities()
        launch() // linked, ShopeePay opens its page, whose header is on top
        openPaymentMethods()
        assertTrue(tap("ShopeePay") && until("the ShopeePay page") { at(R.id.shopeePageFragment) } && headerOnTop(R.id.header_bar))
        shot("j24-page")
        // Its "Disconnect ShopeePay" asks on a sheet that reads; disconnected, the list no longer shows it linked.
        assertTrue(press(activity.getString(R.string.button_shopee_wallet_unlink)) && until("the question") { shows(activity.getString(R.string.callback_title_text_2)) })
        shot("j24-unlink")
        assertTrue(drawn(activity.getString(R.string.callback_title_text_2)).first >= 4.5)
        assertTrue(press(R.id.confirm_first_button) && until("back on the list") { at(R.id.paymentListFragment) })
        runFor(3000) // the list loads its methods again
        assertTrue(shown().toString(), !shows("Rp 250.000") && tap("ShopeePay") && until("ShopeePay's link screen") { at(R.id.shopeeLinkFragment) })
        closeActivities()
        launch() // the app again, to DANA
        openPaymentMethods()
        assertTrue(tap("DANA"))
        assertTrue(until("DANA's link page") { at(R.id.danaLoginFragment) })
        val portal = Uri.parse(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl)
        assertTrue(pageGoesTo(portal.getQueryParameter("redirectUrl") + "?auth_code=dana-auth-1234&state=" + portal.getQueryParameter("state")))
        assertTrue(until("back on the list") { at(R.id.paymentListFragment) })
        standIn(port, "GET", "dana/user/profile") // linked: the profile answers
    }

    /**
     * J25: Jenius from the method list: an empty cashtag is refused (the stand-in answers 400; the field is marked),
     * "demo" is registered as $demo and the list shows it; blu: an empty number is refused as not valid, a number is
     * registered and the list shows it.
     */
    @Test
    fun jeniusCashtagAndBluNumberAreRegistered() {
        signedInWithStore()
        launch()
        openPaymentMethods()
        assertTrue(tap("Jenius"))
        assertTrue(until("the Jenius link screen") { at(R.id.jeniusLinkFragment) })
        shot("j25-jenius-link")
        assertTrue(tap(activity.getString(R.string.action_connect))); runFor(1500)
        assertTrue(toasted("Please enter a valid Jenius \$Cashtag")) // the server's answer, said in a toast
        assertTrue(at(R.id.jeniusLinkFragment))
        assertTrue(runCatching { standIn(port, "GET", "jenius/get_cashtag") }.isFailure) // nothing registered
        assertTrue(type("0", "demo"))
        assertTrue(tap(activity.getString(R.string.action_connect)))
        assertTrue(until("back on the list with the cashtag") { at(R.id.paymentListFragment) && shows("\$demo") })
        shot("j25-jenius")
        assertTrue(tap("blu"))
        assertTrue(until("the blu link screen") { at(R.id.bluLinkFragment) })
        shot("j25-blu-link")
        assertTrue(tap(activity.getString(R.string.btn_save))); runFor(1500)
        assertTrue(toasted(activity.getString(R.string.ui_blu_number_not_valid)))
        assertTrue(at(R.id.bluLinkFragment))
        assertTrue(type("0", "81233334444"))
        assertTrue(tap(activity.getString(R.string.btn_save)))
        assertTrue(until("back on the list with the number") { at(R.id.paymentListFragment) && shows("81233334444") })
        shot("j25-blu")
    }

    /**
     * J23: OVO from the method list opens its link screen; a bad number is refused with what the code checks; a good
     * one opens OVO's activation page, which returns to its destination with an auth code: OVO is linked and its success
     * screen shows, whose button leads to the method list. Linked, OVO opens its page (its back arrow leads back), whose "How to top up OVO" lists the top-up ways; a way opens its page. Once OVO has ended the
     * payment session, OVO picked for a plan opens its renew page, whose return renews the session.
     */
    @Test
    fun ovoLinksAfterABadNumber() {
        signedInWithStore()
        launch()
        openPaymentMethods()
        assertTrue(tap("OVO"))
        assertTrue(until("the OVO link screen") { at(R.id.OVO3LinkFragment) })
        shot("ovo-link")
        assertTrue(headerOnTop(R.id.ovo3_link_header_bar) && press(R.id.ovo3_link_header_bar)) // its arrow, on top, back to the list
        assertTrue(until("the method list") { at(R.id.paymentListFragment) } && tap("OVO"))
        assertTrue(until("the OVO link screen") { at(R.id.OVO3LinkFragment) })
        assertTrue(typeInCompose("12"))
        assertTrue(press(R.id.ovo3_link_button))
        assertTrue(shown().toString(), shows(activity.getString(R.string.error_field_phone)))
        assertTrue(runCatching { standIn(port, "GET", "ovo") }.isFailure) // nothing linked
        assertTrue(typeInCompose("081211112222"))
        assertTrue(press(R.id.ovo3_link_button))
        assertTrue(until("OVO's activation page") { at(R.id.OVO3WebviewFragment) })
        val page = Uri.parse(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl)
        val back = page.getQueryParameter("destination") + "?response=" + Uri.encode("{\"authCode\":\"ovo-auth-1\"}")
        assertTrue(pageGoesTo(back))
        assertTrue(until("OVO's success screen with its balance") { at(R.id.OVO3SuccessFragment) && shows("OVO Cash") && shows("Rp 250.000") })
        runFor(1500)
        shot("j23-linked")
        standIn(port, "GET", "ovo") // linked: its balance answers
        // Its "See payment methods" leads to the list, where OVO, linked, opens its page; "How to top up OVO" lists the top-up ways
        assertTrue(press(activity.getString(R.string.payment_list)))
        assertTrue(until("the method list") { at(R.id.paymentListFragment) && shows("GoPay") })
        assertEquals(R.id.accountFragment, nav.previousBackStackEntry?.destination?.id) // one list, over the account page
        runFor(1000)
        assertTrue(tap("OVO"))
        assertTrue(until("the OVO page") { at(R.id.OVO3PageFragment) && shows(activity.getString(R.string.ovopay_topup_info)) })
        shot("j23-page")
        activity.onBackPressedDispatcher.onBackPressed() // the back key: tapping the header arrow here leaves gopayLinksThroughItsPageAndUnlinks unable to reach GoPay later in this class
        assertTrue(until("back on the method list") { at(R.id.paymentListFragment) })
        runFor(3000) // the list loads its methods again
        assertTrue(tap("OVO"))
        assertTrue(until("the OVO page again") { at(R.id.OVO3PageFragment) && shows(activity.getString(R.string.ovopay_topup_info)) })
        assertTrue(press(activity.getString(R.string.ovopay_topup_info)))
        assertTrue(until("the top-up ways") { at(R.id.OVO3TopupFragment) && shows("Top up") } && headerOnTop(R.id.toolbar)) // its header on top
        shot("j23-topup")
        assertTrue(press("Top up"))
        assertTrue(until("the top-up page") { at(R.id.OVO3WebviewFragment) })
        assertTrue(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl.contains("/_stub/page/ovo-topup"))
        // The top-up page is left by its arrow and by the back key, and stays left; the ways' arrow leads to the OVO page.
        assertTrue(press(R.id.header_bar) && until("the top-up ways") { at(R.id.OVO3TopupFragment) })
        runFor(1500); assertTrue(at(R.id.OVO3TopupFragment))
        assertTrue(press("Top up") && until("the top-up page again") { at(R.id.OVO3WebviewFragment) })
        back(); runFor(1500); assertTrue(at(R.id.OVO3TopupFragment))
        assertTrue(press(R.id.toolbar) && until("the OVO page") { at(R.id.OVO3PageFragment) } && nav.previousBackStackEntry?.destination?.id == R.id.paymentListFragment)
        // OVO ends the payment session; picking OVO for a plan then opens OVO's renew page, whose return renews it.
        standIn(port, "GET", "_stub/ovo-expire")
        launch()
        openPlanPaymentList("OVO")
        assertTrue(tap("OVO"))
        assertTrue(until("OVO's renew page") { at(R.id.OVO3WebviewFragment) })
        val renew = Uri.parse(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl)
        assertTrue(renew.toString(), renew.path!!.endsWith("/ovo-renew"))
        assertTrue(pageGoesTo(renew.getQueryParameter("destination") + "?response=" + Uri.encode("{\"authCode\":\"ovo-auth-2\"}")))
        runFor(1500)
        assertTrue(standIn(port, "GET", "ovo").getJSONObject("payload").getBoolean("payment_status"))
    }

    /** The Orders tab lists the waiting order; its detail link opens its receipt. */
    private fun openWaitingOrdersReceipt() {
        tapId(R.id.orderHistoryFragment)
        val waiting = activity.getString(R.string.order_history_waiting_for_payment_status)
        assertTrue(until("the waiting order in the list") { shows(waiting) })
        roots().flatMap { views(it) }.first { it.id == R.id.detail_text && it.isShown }.tapAsUser()
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        runFor(1500)
    }

    /**
     * J21: a card order (DOKU's card page) waiting for payment: "Pay now" opens the card page; the provider takes the
     * payment (the test's call) and its page returns to the app's thank-you page: the app confirms and shows the receipt, paid.
     * Then the same for an order paid on Stripe's card page.
     */
    @Test
    fun cardPageReturnShowsThePaidReceipt() {
        signIn()
        val orderId = placeOrder(port, paymentId = 68)
        launch()
        openWaitingOrdersReceipt()
        assertTrue(tap(activity.getString(R.string.receipt_pay_now)))
        assertTrue(until("the card page") { at(R.id.dokuWebviewFragment) })
        assertTrue(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl.contains("/_stub/page/pay-$orderId"))
        standIn(port, "GET", "_stub/pay/$orderId")
        assertTrue(pageGoesTo("https://cafe.example/thankyou-page"))
        assertTrue(until("the receipt again") { at(R.id.receiptFragment) })
        runFor(1500)
        shot("j21-card-return")
        assertEquals("paid", standIn(port, "GET", "order/$orderId").getJSONObject("payload").getString("uor_status"))
        assertTrue(shown().toString(), !shows(activity.getString(R.string.receipt_pay_now)))
        assertTrue(press(R.id.receipt_header_bar) && until("the orders, not the spent card page") { at(R.id.orderHistoryFragment) }) // its arrow
        closeActivities()
        // The same with Stripe's card page (method 47): its return confirms and opens the order's receipt.
        val stripeOrder = placeOrder(port, paymentId = 47)
        launch()
        openWaitingOrdersReceipt()
        assertTrue(tap(activity.getString(R.string.receipt_pay_now)))
        assertTrue(until("Stripe's card page") { at(R.id.stripeWebviewFragment) })
        assertTrue(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl.contains("/_stub/page/pay-$stripeOrder"))
        standIn(port, "GET", "_stub/pay/$stripeOrder")
        assertTrue(pageGoesTo("https://cafe.example/thankyou-page"))
        assertTrue(until("the Stripe order's receipt") { at(R.id.receiptFragment) })
        runFor(1500)
        shot("j21-stripe-return")
        assertEquals("paid", standIn(port, "GET", "order/$stripeOrder").getJSONObject("payload").getString("uor_status"))
        assertTrue(shown().toString(), !shows(activity.getString(R.string.receipt_pay_now)))
        assertTrue(press(R.id.receipt_header_bar) && until("the orders, not Stripe's spent page") { at(R.id.orderHistoryFragment) }) // its arrow
        back()
        assertTrue(until("home after the orders") { at(R.id.homeNewFragment) })
    }

    /**
     * J21: wallet orders waiting for payment: a ShopeePay order's "Pay now" opens ShopeePay's payment page, whose return
     * (result 100) confirms the order and comes back to its receipt, paid; an OVO order's opens OVO's payment page.
     */
    @Test
    fun walletOrdersPayOnTheirPages() {
        signIn()
        val shopeeOrder = placeOrder(port, paymentId = 35)
        launch()
        openWaitingOrdersReceipt()
        assertTrue(tap(activity.getString(R.string.receipt_pay_now)))
        assertTrue(until("ShopeePay's payment page") { at(R.id.shopeeWebviewFragment) })
        assertTrue(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl.contains("/_stub/page/pay-$shopeeOrder"))
        standIn(port, "GET", "_stub/pay/$shopeeOrder")
        assertTrue(pageGoesTo("https://cafe.example/shopeepay?result=100"))
        assertTrue(until("the receipt again") { at(R.id.receiptFragment) })
        runFor(1500)
        shot("j21-shopee-return")
        assertTrue(shown().toString(), !shows(activity.getString(R.string.receipt_pay_now)))
        val ovoOrder = placeOrder(port, paymentId = 2)
        launch()
        openWaitingOrdersReceipt()
        assertTrue(tap(activity.getString(R.string.receipt_pay_now)))
        assertTrue(until("OVO's payment page") { at(R.id.OVO3WebviewFragment) })
        assertTrue(shadowOf((screen() as BaseWebViewFragment).webView).lastLoadedUrl.contains("/_stub/page/pay-$ovoOrder"))
    }

    /** J21: a Google Pay order's "Pay now" says Google Pay is not available here (its launcher reported not ready). */
    @Test
    fun googlePayNotReadySaysSo() {
        signIn()
        placeOrder(port, paymentId = 79)
        launch()
        openWaitingOrdersReceipt()
        assertTrue(tap(activity.getString(R.string.receipt_pay_now)))
        assertTrue(until("the notice") { shows(activity.getString(R.string.google_pay_not_ready)) })
        assertTrue(at(R.id.receiptFragment))
    }

    /**
     * J21: a QRIS order waiting for payment: its receipt's "Pay now" opens the QR code to scan (continue-pay), and the
     * order stays unpaid (no provider pays it); leaving the QR page returns to the receipt.
     */
    @Test
    fun receiptPayNowShowsTheQrOfAWaitingQrisOrder() {
        signIn()
        val orderId = placeOrder(port) // QRIS (75), waiting for payment
        launch()
        openWaitingOrdersReceipt()
        tap(activity.getString(R.string.receipt_pay_now))
        assertTrue(until("the QR screen") { at(R.id.qrPaymentFragment) })
        runFor(1000)
        shot("qris-pay")
        // The page draws the order's QR string as a QR code, which a scanner reads back.
        val page = screen().requireView().drawToBitmap()
        val pixels = IntArray(page.width * page.height).also { page.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }
        val read = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(page.width, page.height, pixels)))).text
        assertTrue(read, read.startsWith("DEMOQR|") && !shows("DEMOQR|"))
        assertEquals("waiting_for_payment", standIn(port, "GET", "order/$orderId").getJSONObject("payload").getString("uor_status"))
        activity.onBackPressedDispatcher.onBackPressed() // leaving the QR page returns to the receipt it came from
        assertTrue(until("the same receipt") { at(R.id.receiptFragment) && shows(activity.getString(R.string.receipt_pay_now)) })
    }
}
