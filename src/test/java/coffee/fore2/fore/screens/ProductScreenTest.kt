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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The product jobs (J12-J14), each driven from MainActivity through its screens against the stand-in. */
@Config(qualifiers = "w400dp-h1600dp")
class ProductScreenTest : ScreenTest() {

    /** Store [id] selected and the cart empty before the start, as OrderingScreenTest does. */
    private fun signedInWithStore(id: Int = 1) {
        signIn()
        CartRepository.initCartData()
        var done = false
        StoreRepository.fetchAllStores(null, null) { stores -> StoreRepository.selectStore(stores.first { it.id == id }); done = true }
        waitFor { done }
        CartRepository.setStoreId(id)
    }

    /** Starts the app and opens the Menu tab of the bottom bar. */
    private fun openMenu() {
        launch()
        tapId(R.id.catalogV2Fragment)
        assertTrue(until("the menu") { at(R.id.catalogV2Fragment) && shows("Americano") })
    }

    /**
     * A finger's tap at the middle of the shown text [text] (what is on top there takes it); with
     * [card], the [text] of the list row that shows [card].
     */
    private fun touch(text: String, card: String? = null): Boolean {
        val texts = roots().flatMap { views(it) }.filterIsInstance<TextView>().filter { it.isShown }
        val row = card?.let { c ->
            var v: View? = texts.firstOrNull { "${it.text}" == c }
            while (v != null && v.parent !is RecyclerView) v = v.parent as? View
            v
        }
        val view = texts.firstOrNull { "${it.text}" == text && (row == null || views(row).contains(it)) }
            ?: return false.also { log("NO text '$text' to touch") }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        runFor(800)
        return true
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
        assertTrue(tapId(R.id.plus_btn))
        assertTrue(shown().toString(), shows("Add to order - " + rp(2 * price(chosen))))
        assertTrue(tap("Add to order"))
        assertTrue(until("back on the menu") { at(R.id.catalogV2Fragment) })
        runFor(1000)
        show("menu")
        assertTrue(shown().toString(), shows("2 · " + rp(2 * price(chosen))))
    }
}
