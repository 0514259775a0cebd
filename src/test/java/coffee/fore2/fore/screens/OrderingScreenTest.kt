package coffee.fore2.fore.screens

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.signIn
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.annotation.Config

/** Ordering (J12-J19), each job driven from MainActivity through its screens against the stand-in. */
@Config(qualifiers = "w400dp-h1600dp")
class OrderingScreenTest : ScreenTest() {

    /** From the menu: opens [product], and adds it to the cart with the detail's button. */
    private fun addFromDetail(product: String) {
        assertTrue(tap(product))
        assertTrue(until("$product's detail") { at(R.id.productDetailFragment) && shows("Add to order") })
        runFor(1000)
        assertTrue(tap("Add to order"))
        assertTrue(until("back on the menu") { at(R.id.catalogV2Fragment) })
        runFor(1000)
    }

    /** J15 to checkout: from the menu's cart dock to the cart, then its order button. */
    private fun cartToCheckout() {
        assertTrue(tap("View cart"))
        assertTrue(until("the cart") { at(R.id.cartFragment) })
        runFor(1000)
    }

    /** J15: two products into the cart, one's quantity raised, the other removed, totals follow, on to checkout. */
    @Test
    fun cartTakesTwoProductsChangesAndRemovesThemAndGoesToCheckout() {
        signedInWithStore()
        openMenu()
        addFromDetail("Iced Palm Sugar Latte")
        addFromDetail("Americano")
        assertTrue(shown().toString(), shows("2 · Rp 49.000"))
        cartToCheckout()
        show("cart"); shot("cart")
        assertTrue(shown().toString(), shows("Iced Palm Sugar Latte") && shows("Americano"))
        val rows = activity.findViewById<RecyclerView>(R.id.data_recycler)
        // The first row's plus, minus and plus again, then the second row's trash (a row at quantity 1 shows the trash).
        val tapIn = { row: Int, id: Int -> rows.getChildAt(row).findViewById<android.view.View>(id).let { assertNull(unreachable(it)); it.tapAsUser() }; runFor(500) }
        tapIn(0, R.id.cart_item_plus_qty_button)
        assertTrue(shown().toString(), until("two lattes") { shows("Rp 58.000") })
        tapIn(0, R.id.cart_item_minus_qty_button)
        assertTrue(shown().toString(), until("one latte") { shows("Rp 29.000") && !shows("Rp 58.000") })
        tapIn(0, R.id.cart_item_plus_qty_button)
        tapIn(1, R.id.cart_delete_button)
        show("cart edited")
        assertTrue(shown().toString(), shows("Rp 58.000") && !shows("Americano"))
        press(R.id.ok_button)
        assertTrue(until("checkout") { at(R.id.checkoutFragment) && shows("2x Iced Palm Sugar Latte") })
        runFor(1500)
        show("checkout"); shot("checkout")
        assertTrue(shown().toString(), shows("Rp 58.000") && !shows("Americano"))
        // Delivery's address picker, no address saved yet: its prompt reads whole.
        assertTrue(press(R.id.card_address))
        assertTrue(until("the method sheet") { shows("Delivery to your address") } && tap("Delivery to your address"))
        assertTrue(until("the address row") { shows("Choose a location") } && tap("Choose a location"))
        assertTrue(until("the empty picker") { at(R.id.selectAddressFragment) && shows("Add an address") })
        shot("address-empty")
        assertTrue(whole(activity.getString(R.string.no_address_desc)))
    }

    /** Whether the shown Compose text [text] is laid out whole, none of it cut off after its last line. */
    private fun whole(text: String): Boolean {
        val n = roots().flatMap { views(it) }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString("") { t -> t.text } == text }
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        n.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
        return !layouts.first().hasVisualOverflow
    }
    /**
     * J19: two Americanos to checkout; with QRIS chosen on the payment row's sheet the pay button ("Order Rp ...") opens the confirm sheet,
     * whose order button is tapped by its label; the receipt lists the items and the total they make.
     */
    @Test
    fun placeOrderFromCheckout() {
        signedInWithStore()
        openMenu()
        addFromDetail("Americano")
        addFromDetail("Americano")
        cartToCheckout()
        press(R.id.ok_button)
        assertTrue(until("checkout") { at(R.id.checkoutFragment) && shows("2x Americano") })
        runFor(1000)
        // Its header's arrow leaves for the cart, as the system back does; the order goes on from there.
        assertTrue(headerOnTop(R.id.header_bar) && press(R.id.header_bar))
        assertTrue(until("the cart again") { at(R.id.cartFragment) })
        press(R.id.ok_button)
        assertTrue(until("checkout again") { at(R.id.checkoutFragment) && shows("2x Americano") })
        runFor(1000)
        // The payment row's sheet lists the methods (once loaded): QRIS.
        assertTrue(until("the methods") { (screen() as CheckoutFragment).cartViewModel.paymentItems.value.any { it.paymentId == 75 } })
        assertTrue(tap(activity.getString(R.string.confirm_text_2)))
        assertTrue(until("the sheet's methods") { shows("QRIS") })
        assertTrue(tap("QRIS"))
        assertTrue(until("QRIS chosen") { shows("Payment method QRIS") })
        assertTrue(drawn("Total payment").first >= 4.5)
        assertTrue(tap("Order Rp 40.000"))
        assertTrue(until("the confirm sheet") { (screen() as CheckoutFragment).modalOrderConfirm.isShowing })
        show("confirm"); shot("confirm")
        // Its order button, tapped, turns to the loading look (its label greyed) while the order goes out.
        val order = (screen() as CheckoutFragment).modalOrderConfirm.confirmButton as coffee.fore2.fore.uiparts.ButtonLoading
        val label = order.findViewById<android.widget.TextView>(R.id.text)
        assertTrue("${label.text}" == activity.getString(R.string.confirm_text_3) && order.tapAsUser())
        assertTrue(label.currentTextColor == activity.getColor(R.color.disabledButton))
        assertTrue(until("the receipt") { at(R.id.receiptFragment) && shows("Americano") })
        runFor(1500)
        show("receipt"); shot("receipt")
        val total = "Rp %,d".format(2 * 20_000).replace(',', '.')
        assertTrue(shown().toString(), shows("Americano") && shows(total))
        // The receipt's arrow leads home, not back to the spent checkout.
        assertTrue(press(R.id.ic_fav))
        assertTrue(shown().toString(), until("home") { at(R.id.homeNewFragment) })
    }
}
