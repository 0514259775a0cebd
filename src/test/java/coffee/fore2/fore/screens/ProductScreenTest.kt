package coffee.fore2.fore.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The product jobs (J12-J14), each driven from MainActivity through its screens against the stand-in. */
@Config(qualifiers = "w400dp-h1600dp")
class ProductScreenTest : ScreenTest() {

    /** The row (a list's child) that shows the text [text]. */
    private fun rowOf(text: String): View? {
        var v: View? = roots().flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && "${it.text}" == text }
        while (v != null && v.parent !is RecyclerView) v = v.parent as? View
        return v
    }

    /** A finger's tap at the middle of [view] (what is on top there takes it). */
    private fun touch(view: View): Boolean {
        scrollTo(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        runFor(800)
        return true
    }

    /** A finger's tap on the shown text [text]; with [card], the [text] of the list row that shows [card]. */
    private fun touch(text: String, card: String? = null): Boolean {
        val row = card?.let { rowOf(it) }
        val view = roots().flatMap { views(it) }.filterIsInstance<TextView>()
            .firstOrNull { it.isShown && "${it.text}" == text && (row == null || views(row).contains(it)) }
            ?: return false.also { log("NO text '$text' to touch") }
        return touch(view)
    }

    /** Rupiah as the app writes them: "Rp 68.000". */
    private fun rp(amount: Int) = "Rp %,d".format(amount).replace(',', '.')

    /**
     * J12: on the Iced Palm Sugar Latte's detail, the preset "Less sweet, large" is chosen, then a size,
     * a sugar, an ice and two add-ons one by one, then quantity 2; the detail's price and the cart follow
     * the price that the stand-in's product and preset make (product/v2 and product/preset-additionals).
     */
    @Test
    fun productOptionsPresetAndQuantityGoIntoTheCart() {
        signedInWithStore()
        val product = standIn(port, "GET", "product/v2/1001?store=1").getJSONObject("payload")
        val options = (0 until product.getJSONArray("pd_additional").length()).flatMap { c ->
            val adds = product.getJSONArray("pd_additional").getJSONObject(c).getJSONArray("pd_additional")
            (0 until adds.length()).map { adds.getJSONObject(it) }
        }
        val price = { names: List<String> ->
            product.getInt("pd_final_price") - product.getInt("pd_basic_discount") +
                options.filter { it.getString("pd_name") in names }.sumOf { it.getInt("pd_final_price") }
        }
        val preset = standIn(port, "GET", "product/preset-additionals?st_id=1&pd_id=1001").getJSONArray("payload")
            .let { list -> (0 until list.length()).map { list.getJSONObject(it) } }.first { it.getString("pra_name") == "Less sweet, large" }
        val presetIds = preset.getJSONArray("pa_id_list").let { ids -> (0 until ids.length()).map { ids.getInt(it) } }
        val presetNames = options.filter { it.getInt("pa_id") in presetIds }.map { it.getString("pd_name") }

        openMenu()
        assertTrue(tap("Iced Palm Sugar Latte"))
        assertTrue(until("the detail") { at(R.id.productDetailFragment) && shows("Add to order") })
        runFor(1000)
        show("detail"); shot("detail")
        assertTrue(touch("Select", card = "Less sweet, large"))
        show("preset chosen"); shot("preset")
        assertTrue(shown().toString(), shows("Add to order - " + rp(price(presetNames))) && shows(presetNames.joinToString()))
        val chosen = listOf("Regular", "Normal sugar", "Less ice", "Extra shot", "Oat milk")
        for (option in chosen) assertTrue(option, touch(option))
        show("options chosen"); shot("options")
        assertTrue(shown().toString(), shows("Add to order - " + rp(price(chosen))) && shows(chosen.joinToString()))
        assertFalse(tapId(R.id.minus_btn)) // at quantity 1 the minus is off
        assertTrue(tapId(R.id.plus_btn))
        assertTrue(shown().toString(), shows("Add to order - " + rp(2 * price(chosen))) && shows("Iced Palm Sugar Latte"))
        shot("quantity")
        assertTrue(tap("Add to order"))
        assertTrue(until("back on the menu") { at(R.id.catalogV2Fragment) })
        runFor(1000)
        show("menu")
        assertTrue(shown().toString(), shows("2 · " + rp(2 * price(chosen))))
    }

    /**
     * J13: the menu's "Build Your Own" opens the build-your-own screens: a base (Americano), its size,
     * sugar and ice one step each, an extra shot, the summary listing them (its arrow back to the add-ons), into the cart at the price
     * they make.
     */
    @Test
    fun buildYourOwnDrinkFromTheMenuGoesIntoTheCart() {
        signedInWithStore()
        openMenu()
        assertTrue(tap("Build Your Own"))
        assertTrue(until("build your own") { at(R.id.BYOSMainFragment) && shows("Americano") })
        runFor(1000)
        show("byos main"); shot("byos-main")
        assertTrue(tap("Americano"))
        assertTrue(until("its add-ons") { at(R.id.customize_privilege_picker) })
        runFor(1000)
        show("byos additional"); shot("byos-additional")
        assertTrue(headerOnTop(R.id.header)) // its arrow and title on top, ADD TO ORDER below them
        // Size, sugar and ice are one choice each (the tile's radio), the extras added with the tile's button.
        for (option in listOf("Large", "Less sugar", "Less ice")) {
            assertTrue(option, until(option) { shows(option) })
            assertTrue(option, touch(views(rowOf(option)!!).first { it is android.widget.RadioButton }))
            show("byos $option")
            assertTrue(touch(activity.findViewById(R.id.confirmButton)))
        }
        assertTrue(until("the extras") { shows("Extra shot") })
        show("byos extra"); shot("byos-extra")
        assertTrue(shown().toString(), shows("+" + rp(5_000))) // an extra's tile shows its price
        assertTrue(touch("Select", card = "Extra shot"))
        show("byos extra added"); shot("byos-extra-added")
        assertTrue(touch(activity.findViewById(R.id.confirmButton)))
        assertTrue(until("the summary") { at(R.id.BYOSSummaryFragment) })
        runFor(1000)
        show("byos summary"); shot("byos-summary")
        assertTrue(shown().toString(), listOf("Large", "Less sugar", "Less ice", "Extra shot").all { shows(it) })
        // The summary's price is the drink's with the add-ons that cost extra (large +6.000, extra shot +5.000).
        assertTrue(shown().toString(), shows(rp(20_000 + 6_000 + 5_000)))
        org.junit.Assert.assertNull(unreachable(activity.findViewById(R.id.price_text))) // the price is on the screen, not below it
        assertTrue(press(R.id.ic_fav)) // the arrow goes back to the add-ons, and on again
        assertTrue(until("the add-ons again") { at(R.id.customize_privilege_picker) && shows("Extra shot") })
        assertTrue(touch(activity.findViewById(R.id.confirmButton)))
        assertTrue(until("the summary again") { at(R.id.BYOSSummaryFragment) && shows(rp(20_000 + 6_000 + 5_000)) })
        assertTrue(tap("Add to order"))
        assertTrue(until("back on the menu") { at(R.id.catalogV2Fragment) })
        runFor(1500)
        show("after byos"); shot("after-byos")
        assertTrue(shown().toString(), shows("1 · " + rp(20_000 + 6_000 + 5_000)))
        // The cart's row names the add-ons, a comma between them and none after the last.
        assertTrue(tap("View cart"))
        assertTrue(until("the cart") { at(R.id.cartFragment) && shows("Extra shot") })
        show("byos cart")
        assertTrue(shown().toString(), shown().none { "Extra shot" in it && it.trimEnd().endsWith(",") })
    }

    /** J14: two products marked with the detail's heart, the favourites list (Account) shows them, one unmarked. */
    @Test
    fun favouritesMarkedOnTheProductAreListedAndUnmarked() {
        signedInWithStore()
        openMenu()
        for (product in listOf("Americano", "Matcha Latte")) {
            assertTrue(tap(product))
            assertTrue(until("$product's detail") { at(R.id.productDetailFragment) && shows("Add to order") })
            runFor(1000)
            assertTrue(tapId(R.id.favourite_image))
            runFor(1000)
            show("$product marked"); shot("fav-detail")
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(until("the menu") { at(R.id.catalogV2Fragment) })
            runFor(500)
        }
        tapId(R.id.accountFragment)
        assertTrue(until("account") { at(R.id.accountFragment) })
        assertTrue(touch("Favourite products"))
        assertTrue(until("favourites") { at(R.id.productFavouriteListFragment) })
        runFor(1500)
        show("favourites"); shot("favourites")
        assertTrue(shown().toString(), shows("Americano") && shows("Matcha Latte"))
        // Americano opened from the list and unmarked with its detail's heart; back on the list, it shows the other.
        assertTrue(tap("Americano"))
        assertTrue(until("Americano's detail") { at(R.id.productDetailFragment) && shows("Add to order") })
        runFor(1000)
        show("detail from favourites"); shot("fav-list-detail")
        assertTrue(tapId(R.id.favourite_image))
        runFor(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until("favourites") { at(R.id.productFavouriteListFragment) && shows("Matcha Latte") && !shows("Americano") })
        runFor(1500)
        show("favourites after"); shot("favourites-after")
        assertTrue(shown().toString(), shows("Matcha Latte") && !shows("Americano"))
        assertTrue(shows("Favourite products")) // the header's title; its arrow leads back
        assertTrue(touch(views(roots().flatMap { views(it) }.first { it.id == R.id.header && it.isShown }).first { it is coffee.fore2.fore.uiparts.ButtonIcon && unreachable(it) == null }))
        assertTrue(until("account") { at(R.id.accountFragment) })
    }
}
