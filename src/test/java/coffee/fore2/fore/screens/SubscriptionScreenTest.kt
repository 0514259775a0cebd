package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.standIn
import coffee.fore2.fore.signIn
import coffee.fore2.fore.placeOrder
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.drawToBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Subscriptions (jobs 32, 33), driven from MainActivity; packages are in PackageScreenTest. */
class SubscriptionScreenTest : ScreenTest() {
    /** The header [id] starts at the top of its screen, the content below it. */
    /** Orders move on a status step a second, so a paid order is soon completed (its receipt offers packages). */
    override val standInSettings = mapOf("STUB_ORDER_STEP_SECONDS" to "1")

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** The user's latest subscription order on the stand-in. */
    private fun latestSubscriptionOrder() =
        standIn(port, "GET", "subscription/history-order?page=1&perpage=10").getJSONObject("payload").getJSONArray("data").getJSONObject(0)

    /** On a plan's checkout: its payment row opens the plan's payment list ([picture]), where [method] is chosen. */
    private fun chooseMethod(picture: String, method: String = "Credit / debit card") {
        assertTrue(press(R.id.payment_holder))
        assertTrue(until("the subscription's payment list") { at(R.id.paymentListSubscriptionFragment) && shows("Credit / debit card") })
        show("methods"); shot(picture)
        assertTrue(headerOnTop(R.id.hb_payment_list_subscriptions))
        assertTrue(shows("GoPay") && shows("ShopeePay")) // the wallets are offered for plans too
        assertTrue(tap(method))
        assertTrue(until("back at the checkout with $method") { at(R.id.subscriptionCheckoutFragment) && shows(method) })
    }

    /** Leaves the card page for the plans, opens their history ([picture]) and taps the order there. */
    private fun orderFromHistory(picture: String) {
        back()
        assertTrue(tapId(R.id.options_dialog_first))
        assertTrue(until("the plans again") { at(R.id.subscriptionListFragment) && shows("Subscribe now") })
        show("plans again"); shot("$picture-plans")
        // the highlighted plan is the one whose price shows
        assertTrue(shown().toString(), shows(if (highlightedPlan() == "Daily Cup") "Rp 99.000" else "Rp 49.000"))
        tapTopBarIcon()
        assertTrue(until("the history") { at(R.id.subscriptionHistoryFragment) && shows("Daily Cup") })
        show("history"); shot(picture)
        listOf("Waiting for payment", "Pending").filter { shows(it) }.forEach { assertTrue(it, contrastOf(it) >= 4.5) } // the status chip reads
        assertTrue(tap("Daily Cup"))
    }

    /** Home's subscription card, a plan's checkout with [method] chosen on its payment list, Buy ([page] opens). */
    private fun buyDailyCup(method: String = "Credit / debit card", page: Int = R.id.dokuWebviewFragment, signedIn: Boolean = true) {
        launch(signedIn)
        assertTrue(until("home's subscription card") { shows("Packages") })
        assertTrue(tap("Packages"))
        assertTrue(until("plan list") { at(R.id.subscriptionListFragment) && shows("Subscribe now") })
        show("plans"); shot("j32-plans")
        assertTrue(tap("Subscribe now"))
        assertTrue(until("checkout") { at(R.id.subscriptionCheckoutFragment) && shows("Daily Cup") })
        assertTrue(shows("Renews automatically on "))
        chooseMethod("j32-methods", method)
        show("checkout"); shot("j32-checkout")
        assertTrue(tap("Buy"))
        assertTrue(until("the payment page") { at(page) })
    }

    /** J32: a plan bought with GoPay (linked on an earlier visit) stays unpaid until paid; back from GoPay's page the sheet names it, and the plans show it active; by card, a declined return shows no sheet and a paid one (the thank-you page) the same. */
    @Test
    fun buyPlan() {
        signIn()
        java.net.URL(standIn(port, "POST", "midtrans/account/link").getJSONObject("payload").getJSONArray("gopay_actions").getJSONObject(0).getString("url")).readText()
        buyDailyCup("GoPay", R.id.gopayWebviewFragment)
        val order = latestSubscriptionOrder()
        assertEquals("waiting_for_payment", order.getString("subscr_order_status"))
        assertEquals(4, order.getJSONObject("subscr_order_detail").getInt("pymtd_id"))
        standIn(port, "GET", "_stub/pay-subscription/${order.getInt("subscr_order_id")}")
        back()
        (screen() as BaseWebViewFragment).dialog!!.firstRow.tapAsUser(); runFor(1500) // GoPay's page asks: its first option leaves it
        shot("j32-sheet")
        assertTrue(shows("Enjoy the benefits of your Daily Cup package"))
        assertTrue(press(R.id.action_card)) // the sheet's OK
        assertTrue(until("the plan active") { shows("package Active") && !shows("Subscribe now") })
        show("active"); shot("j32-active")
        assertEquals("paid", latestSubscriptionOrder().getString("subscr_order_status"))
        closeActivities()
        // The same plan by card (the second user): a declined card's return (another page of the app's host) shows no success sheet.
        signIn("+6281200000002")
        buyDailyCup(signedIn = false) // the second user, signed in on an earlier visit
        standIn(port, "GET", "_stub/decline-subscription/${latestSubscriptionOrder().getInt("subscr_order_id")}")
        assertTrue(pageGoesTo("https://cafe.example/payment-failed"))
        assertTrue(until("back at the checkout") { at(R.id.subscriptionCheckoutFragment) && shows("Daily Cup") })
        runFor(1500); show("declined by card"); shot("j32-card-declined")
        assertTrue(shown().toString(), !shows("Purchase successful") && !shows("Enjoy the benefits of your Daily Cup package"))
        closeActivities()
        // Bought again by card: the card page's return opens no order but the sheet, then the plans, the plan active.
        buyDailyCup(signedIn = false)
        standIn(port, "GET", "_stub/pay-subscription/${latestSubscriptionOrder().getInt("subscr_order_id")}")
        assertTrue(pageGoesTo("https://cafe.example/thankyou-page"))
        assertTrue(until("the sheet") { shows("Enjoy the benefits of your Daily Cup package") })
        shot("j32-card-sheet")
        assertTrue(!at(R.id.receiptFragment) && press(R.id.action_card))
        assertTrue(until("the plan active, paid by card") { at(R.id.subscriptionListFragment) && shows("You paid Rp 99.000 with Credit / debit card.") })
        show("active by card"); shot("j32-card-active")
        back()
        assertTrue(!at(R.id.subscriptionCheckoutFragment) && !at(R.id.dokuWebviewFragment) && !at(R.id.receiptFragment)) // no spent checkout on the way back
    }

    /** The plan tab drawn highlighted (green fill beside its name). */
    private fun highlightedPlan(): String {
        val root = activity.window.decorView
        val picture = root.drawToBitmap()
        return root.let { views(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it == "Daily Cup" || it == "Weekend Treat" }?.let { it to n.boundsInWindow } }
            .single { (_, b) -> picture.getPixel((b.left + b.width * 0.1f).toInt(), b.center.y.toInt()) == activity.getColor(R.color.colorGreen41) }.first
    }

    /** Taps the top bar's right-hand icon (an image without text, as the plan list's history icon). */
    private fun tapTopBarIcon() {
        val node = roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top < 200f }
            .maxBy { it.boundsInRoot.left }
        node.config[SemanticsActions.OnClick].action?.invoke(); runFor(1500)
    }

    /**
     * J33: a plan bought and left unpaid shows in the plan list's history as awaiting payment; its detail
     * continues the payment on the card page; when that payment is declined, the order's row opens the retry
     * checkout, where a method is chosen on the payment list and paid again (subscription/retry-order); the card page's return
     * shows the paid sheet on that checkout; once paid the plan page shows the plan active
     * until its end date, and its menu stops the package: the page stays usable, and it and the plan list (and the
     * page reopened from the list) read the plan's end, with no renewal.
     */
    @Test
    fun manageSubscription() {
        buyDailyCup()
        orderFromHistory("j33-history")
        assertTrue(until("the unpaid order's detail") { at(R.id.SubscriptionHistoryDetailFragment) && shows("Waiting for payment") })
        show("unpaid detail"); shot("j33-unpaid")
        assertTrue(!shows("Purchase failed") && !shows("1970"))
        assertTrue(tap("Complete payment"))
        assertTrue(until("the card page again") { at(R.id.dokuWebviewFragment) })
        standIn(port, "GET", "_stub/decline-subscription/${latestSubscriptionOrder().getInt("subscr_order_id")}")
        orderFromHistory("j33-declined")
        assertTrue(until("the retry checkout") { at(R.id.subscriptionCheckoutFragment) && shows("Daily Cup") })
        show("retry checkout"); shot("j33-retry")
        chooseMethod("j33-methods")
        show("retry checkout, method"); shot("j33-retry-method")
        tapButton("Renew") // the pay button (tap would take the "Renews automatically" line)
        assertTrue(until("the card page for the retry") { at(R.id.dokuWebviewFragment) })
        assertEquals("waiting_for_payment", latestSubscriptionOrder().getString("subscr_order_status"))
        standIn(port, "GET", "_stub/pay-subscription/${latestSubscriptionOrder().getInt("subscr_order_id")}")
        assertEquals("paid", latestSubscriptionOrder().getString("subscr_order_status"))
        // the card page's return lands on the retry checkout, which says the plan is paid (as after a first purchase)
        assertTrue(pageGoesTo("https://cafe.example/thankyou-page"))
        assertTrue(until("the retry's sheet") { at(R.id.subscriptionCheckoutFragment) && shows("Enjoy the benefits of your Daily Cup package") })
        shot("j33-retry-sheet")
        assertTrue(press(R.id.action_card)) // the sheet's OK
        assertTrue(until("the history, the order paid") { at(R.id.subscriptionHistoryFragment) && shows("Paid") })
        back()
        assertTrue(until("the plan active") { at(R.id.subscriptionListFragment) && shows("Daily Cup package") && shows("Active") })
        assertTrue(shown().toString(), shows("You paid Rp 99.000 with Credit / debit card."))
        assertTrue(tap("See your package details"))
        assertTrue(until("the plan page, active") { at(R.id.subscriptionDetailFragment) && shows("Active") && shows("Next period starts on") && shows("Buy now") })
        show("plan page"); shot("j33-plan")
        assertTrue(!shows("Rp 79.000"))
        // the active plan reads its end date (the stand-in's, in its time), not the offer of a new purchase
        val end = standIn(port, "GET", "subscription/status").getJSONObject("payload").getJSONObject("subscr_data").getString("subscr_end_date")
        val endText = java.text.SimpleDateFormat("dd MMM, HH:mm", java.util.Locale.ENGLISH).format(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end)!!)
        assertTrue(shown().toString(), shows("Active until $endText") && shows("Next period starts on $endText") && !shows(" now;"))
        tapMoreActions()
        assertTrue(until("the manage sheet") { shows("Stop package") })
        shot("j33-sheet")
        assertTrue(tap("Stop package"))
        assertTrue(until("the cancel survey") { shows("Why are you cancelling?") && shows("Too expensive") })
        show("survey"); shot("j33-survey")
        assertTrue(tap("Too expensive"))
        assertTrue(tap("Stop package"))
        assertTrue(until("the package stopped") { shows("stays active until $endText") })
        show("stopped"); shot("j33-stopped")
        // the stopped plan stays active until its end
        assertTrue(shown().toString(), at(R.id.subscriptionDetailFragment) && shows("Active until $endText") && !shows("Congratulations") && !shows("retry"))
        assertTrue(tap("OK"))
        // after the stop the page stays usable (its body opens the how-to card) and reads as stopped
        assertTrue(until("the plan page after the stop") { !shows("stays active until") })
        show("after stop"); shot("j33-after-stop")
        assertTrue(shown().toString(), shows("Active until $endText") && !shows("Next period starts on") && !shows("Congratulations"))
        assertTrue(tap("How to use the vouchers"))
        assertTrue(until("the how-to card") { shows("Close") })
        assertTrue(tap("Close"))
        back()
        assertTrue(until("the plans, stopped") { at(R.id.subscriptionListFragment) && shows("Your package ends on $endText") })
        show("plans after stop"); shot("j33-plans-stopped")
        assertTrue(!shows("with ."))
        assertTrue(tap("See your package details"))
        assertTrue(until("the plan page reopened") { at(R.id.subscriptionDetailFragment) && shows("Weekend Treat") && shows("Active until $endText") })
        show("reopened"); shot("j33-reopened")
        assertTrue(shown().toString(), shows("Daily Cup") && !shows("Next period starts on") && !shows("Congratulations"))
        assertTrue(tap("Buy now"))
    }

    /** Clicks the clickable view holding the text [text] exactly (a button's label). */
    private fun tapButton(text: String) {
        var c: View? = roots().flatMap { views(it) }.first { it.isShown && it is android.widget.TextView && "${it.text}" == text }
        while (c != null && !c.isClickable) c = c.parent as? View
        c!!.tapAsUser(); runFor(800)
    }

    /** Taps the plan page's more-actions (three dots) button, a Compose button without text beside "Buy now". */
    private fun tapMoreActions() {
        val node = roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
            .maxBy { it.boundsInRoot.top }
        node.config[SemanticsActions.OnClick].action?.invoke(); runFor(1500)
    }

}
