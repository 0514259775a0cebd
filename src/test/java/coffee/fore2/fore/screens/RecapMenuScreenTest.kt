package coffee.fore2.fore.screens

import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.Shadows.shadowOf

/**
 * The recap (J8), the menu (J11), store info (J10), the history filter (J28) and a review with no
 * rating (J29), from MainActivity through their screens. The stand-in's orders move on a status
 * step a second, so an order paid now is completed after 5 s.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // by job; the recap's home reads its header first
class RecapMenuScreenTest : ScreenTest() {
    /** The header [id] starts at the top of its screen, the content below it. */
    override val standInSettings = mapOf("STUB_ORDER_STEP_SECONDS" to "1")

    private fun requests() = File("target/stand-in-test.log").readLines().filter { it.contains("\"GET ") || it.contains("\"POST ") }

    private fun completedOrder(delivery: Boolean = false): Int {
        val id = placeOrder(port, paymentId = 4, delivery = delivery)
        standIn(port, "GET", "_stub/pay/$id")
        assertTrue(until("order $id completed", 30_000) {
            standIn(port, "GET", "order/$id").getJSONObject("payload").getString("uor_status") == "completed"
        })
        return id
    }

    private fun all() = roots().flatMap { views(it) }

    /** Taps the shown view whose content description is [text] (an image: a banner). */
    private fun tapImage(text: String): Boolean {
        shown() // drawn, so the home (Compose) lays out the banner row it hosts
        val view = all().firstOrNull { it.isShown && "${it.contentDescription}" == text } ?: return false
        view.tapAsUser(); runFor(800); return true
    }

    /** Types [value] into the first Compose text field (the menu's search box). */
    private fun typeInMenu(value: String): Boolean {
        for (owner in all().filterIsInstance<ViewRootForTest>()) {
            val field = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: continue
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
            runFor(1000); return true
        }
        return false
    }

    /** From the menu tab, the store list; the store whose name holds [name] is chosen by its row's action. */
    private fun openMenuAt(name: String) {
        assertTrue(until("the store list") { at(R.id.storeListFragment) && shows(name) })
        val row = all().first { it is android.widget.TextView && it.isShown && "${it.text}".contains(name) }
        var holder: View = row
        while ((holder.parent as? View)?.let { it !is RecyclerView } == true) holder = holder.parent as View
        var action: View? = views(holder).first { it is android.widget.TextView && "${it.text}".contains(":00 - ") }
        while (action != null && !action.isClickable) action = action.parent as? View
        action!!.tapAsUser()
        runFor(800)
        val opened = until("the menu of $name") { at(R.id.catalogV2Fragment) && shows(name) && shows("Americano") }
        if (!opened) show("not the menu of $name")
        assertTrue(opened)
    }

    /**
     * J8: the recap banner on home opens the recap, whose pages show the user's year. Robolectric
     * ends the story's 5-second bars at once, so the pages pass in a moment: each page's texts
     * are gathered as the story shows it.
     */
    @Test
    fun j08RecapFromItsBanner() {
        signIn()
        val orderId = placeOrder(port, paymentId = 4, paid = true)
        launch()
        val banner = until("the recap banner") { all().any { "${it.contentDescription}" == "Your year with us" } }
        if (!banner) { show("home without the recap banner"); println(all().mapNotNull { it.contentDescription }); println(requests().filter { it.contains("banner") }) }
        assertTrue(banner)
        val end = System.currentTimeMillis() + 30_000 // the order is done before the user looks back on the year
        while (standIn(port, "GET", "order/$orderId").getJSONObject("payload").getString("uor_status") != "completed" &&
            System.currentTimeMillis() < end) Thread.sleep(500)
        assertTrue(tapImage("Your year with us"))
        assertTrue(until("the recap intro") { at(R.id.recapIntroFragment) && shows("Dear Demo User") })
        show("recap intro")
        shot("j8-intro")
        val pages = mutableListOf<List<String>>()
        fun byId(id: Int) = all().firstOrNull { it.id == id && it.isShown }
        // The user holds the story (the next button) as the favourite drink's page comes.
        androidx.lifecycle.ViewModelProvider(activity)[coffee.fore2.fore.viewmodel.StoryViewModel::class.java].viewData
            .observe(activity) { page -> pages += views(page).mapNotNull { (it as? android.widget.TextView)?.text?.toString() }.filter { it.isNotBlank() }
                if (pages.size == 2) android.os.Handler(android.os.Looper.getMainLooper()).post { byId(R.id.next_button)!!.performLongClick() } }
        assertTrue(tapId(R.id.next_page_button))
        // Under its picture (loaded), the drink, its count and the story's buttons are in the window, and the drink's name reads.
        assertTrue(until("the favourite drink's picture") { (byId(R.id.coffee_image) as? android.widget.ImageView)?.drawable != null })
        runFor(500); shot("j8-favourite")
        for (id in listOf(R.id.favorited_drink_text, R.id.favorited_count, R.id.previous_button, R.id.next_button)) {
            val v = byId(id)!!; val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue("$v", unreachable(v) == null && at[1] + v.height <= v.rootView.height)
        }
        assertTrue(drawn("${(byId(R.id.favorited_drink_text) as android.widget.TextView).text}").first >= 4.5)
        byId(R.id.next_button)!!.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0)) // let go
        assertTrue(until("the story") { at(R.id.storyFragment) && pages.size >= 8 })
        pages.forEachIndexed { i, texts -> println("recap page $i: $texts") }
        show("recap last page")
        shot("j8-story")
        assertTrue(pages[0].contains("1")) // one drink this year
        assertTrue(pages[1].any { it.contains("Americano") }) // the favourite menu
        assertTrue(pages[2].any { it.contains("Demo Roastery Sudirman") }) // the favourite store
        assertTrue(pages[6].any { it.contains("See you next year") }) // the thank-you page
        assertTrue(shows("Order Americano again")) // the last page's call to action
        assertTrue(tap("Order Americano again")) // opens the favourite through the app's link
        assertTrue(until("the favourite product") { at(R.id.productDetailFragment) && shows("Americano") })
        show("recap link"); shot("j8-link")
        assertTrue(requests().any { it.contains("order/recap") })
    }

    /** J8: with no completed order yet, the recap's last page offers "Order now", which opens the menu (its stores) through the app's link. */
    @Test
    fun j08RecapWithNoOrderOpensTheMenu() {
        signIn()
        placeOrder(port) // left unpaid: no order completed
        launch()
        assertTrue(until("the recap banner") { tapImage("Your year with us") })
        assertTrue(until("the recap intro") { at(R.id.recapIntroFragment) } && tapId(R.id.next_page_button))
        assertTrue(until("the last page") { at(R.id.storyFragment) && shows("Order now") })
        assertTrue(tap("Order now"))
        // With no store chosen yet, the menu opens on its store list, as the Menu tab does.
        assertTrue(until("the menu's stores") { at(R.id.storeListFragment) && shows("Demo Roastery Sudirman") })
        show("recap order now"); shot("j8-order-now")
    }

    /** J11: the menu of the chosen store, with its prices; a search, one matching nothing; the header switches store. */
    @Test
    fun j11MenuSearchAndSwitchStore() {
        launch()
        tapId(R.id.catalogV2Fragment)
        openMenuAt("Demo Roastery Sudirman")
        show("menu Sudirman")
        shot("j11-menu")
        assertTrue(shows("Hazelnut Cold Brew") && shows("33.000"))
        assertTrue(typeInMenu("latte"))
        assertTrue(until("the search") { shows("Matcha Latte") && !shows("Americano") })
        show("search latte")
        shot("j11-search")
        assertTrue(typeInMenu("nothing like this"))
        assertTrue(until("no match") { shows(activity.getString(R.string.catalog_search_no_match)) })
        shot("j11-no-match")
        assertTrue(typeInMenu(""))
        assertTrue(until("the whole menu again") { shows("Americano") && shows("Hazelnut Cold Brew") })
        assertTrue(tapId(R.id.store_click_area))
        openMenuAt("Demo Coffee Kemang")
        runFor(1500)
        show("menu Kemang")
        shot("j11-menu-kemang")
        assertFalse(shows("Hazelnut Cold Brew")) // not sold at Kemang
        // The search box lets go of the focus (its blinking cursor would outlive the test).
        all().filterIsInstance<ViewRootForTest>().forEach { (it as View).clearFocus() }
        runFor(500)
    }

    /** J10: the map's search finds a store; its info shows the photo and schedule; its select button opens its menu. */
    @Test
    fun j10StoreInfoSelectsTheStore() {
        launch()
        tapId(R.id.catalogV2Fragment)
        assertTrue(until("the store list") { at(R.id.storeListFragment) && shows("Demo Coffee Kemang") })
        assertTrue(tapId(R.id.map_button))
        assertTrue(until("the map") { at(R.id.storeMapFragment) })
        assertTrue(headerOnTop(R.id.header_bar))
        all().filterIsInstance<EditText>().first { it.isShown }.apply { requestFocus(); setText("sudirman") }
        assertTrue(until("Sudirman") { shows("Demo Roastery Sudirman") } && tap("Demo Roastery Sudirman")) // pickup and delivery: each schedule titled
        assertTrue(until("Sudirman's info") { at(R.id.storeInfoFragment) && shows("Pickup hours") && shows("Delivery hours") })
        // each schedule holds one week: seven day rows
        val weeks = all().filterIsInstance<coffee.fore2.fore.uiparts.StoreInfoSchedule>().filter { it.isShown }
        assertTrue(weeks.size == 2 && weeks.all { w -> views(w).count { it is coffee.fore2.fore.uiparts.StoreInfoScheduleItem } == 7 })
        assertTrue(headerOnTop(R.id.back_button))
        assertTrue(tapId(R.id.back_button) && until("the map") { at(R.id.storeMapFragment) })
        val search = all().filterIsInstance<EditText>().first { it.isShown }
        search.requestFocus()
        search.setText("kemang")
        assertTrue(until("the search result") { shows("Demo Coffee Kemang") && !shows("Demo Roastery Sudirman") })
        show("map search")
        shot("j10-map-search")
        assertEquals(1, shown().count { it == "Choose this store" }) // no card for the empty store chosen at the start
        assertTrue(tap("Demo Coffee Kemang"))
        assertTrue(until("the store info") { at(R.id.storeInfoFragment) && shows("Demo Coffee Kemang") })
        runFor(1500)
        show("store info")
        shot("j10-store-info")
        assertTrue(tapId(R.id.share_button)) // shares the store's name
        assertEquals("Demo Coffee Kemang", shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT))
        assertTrue(tapId(R.id.back_button))
        assertTrue(until("the map") { at(R.id.storeMapFragment) } && tap("Demo Coffee Kemang"))
        assertTrue(until("the store info") { at(R.id.storeInfoFragment) && shows("Demo Coffee Kemang") })
        val schedule = all().first { it.id == R.id.schedule_view_group }
        assertTrue(schedule.isShown)
        press(R.id.select_button)
        assertTrue(until("Kemang's menu") { at(R.id.catalogV2Fragment) && shows("Demo Coffee Kemang") && shows("Americano") })
        show("menu after store info")
        assertEquals(2, coffee.fore2.fore.data.repository.StoreRepository.selectedStoreId)
    }

    /** J28: the history's filter picks delivery orders; the list is cleared and loaded again with them. */
    @Test
    fun j28HistoryFilter() {
        launch()
        placeOrder(port, paymentId = 75)
        placeOrder(port, paymentId = 75, delivery = true)
        assertTrue(tapId(R.id.orderHistoryFragment))
        val list = { all().filterIsInstance<RecyclerView>().first { it.id == R.id.recycler_view && it.isShown } }
        assertTrue(until("two orders") { list().adapter!!.itemCount == 2 })
        val header = all().first { it.id == R.id.top_bar } as coffee.fore2.fore.uiparts.HeaderBar
        header.rightIcon.tapAsUser()
        runFor(800)
        assertTrue(until("the filter") { at(R.id.orderHistoryFilterFragment) })
        show("filter")
        shot("j28-filter")
        // The order methods' list is short on this small screen: it scrolls to the Delivery row.
        all().filterIsInstance<RecyclerView>().first { it.id == R.id.order_method_recycler_view }.scrollToPosition(3)
        runFor(500)
        val delivery = all().filterIsInstance<coffee.fore2.fore.uiparts.RadioItem>().first { it.data.tag == "delivery" }
        views(delivery).first { it.isClickable }.tapAsUser()
        runFor(800)
        press(R.id.app_bar_layout_cta_btn)
        assertTrue(until("the history") { at(R.id.orderHistoryFragment) })
        assertTrue(until("the delivery order only") { list().adapter!!.itemCount == 1 })
        show("history filtered")
        shot("j28-filtered")
        assertTrue(requests().last { it.contains("user/order/history") }.contains("delivery_type=delivery"))
    }

    /** J29: five stars on the receipt open the review with its five-star rating, and Send sends it. */
    @Test
    fun j29FiveStarReviewSends() {
        launch()
        val orderId = completedOrder()
        assertTrue(tapId(R.id.orderHistoryFragment))
        val list = { all().filterIsInstance<RecyclerView>().first { it.id == R.id.recycler_view && it.isShown } }
        assertTrue(until("the order") { runCatching { list().findViewHolderForAdapterPosition(0) != null }.getOrDefault(false) })
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.detail_text).tapAsUser()
        assertTrue(until("the receipt") { at(R.id.receiptFragment) })
        runFor(1500)
        val stars = all().first { it.id == R.id.receipt_review_offer }
        views(stars).first { it.id == R.id.star5 }.tapAsUser()
        assertTrue(until("the review") { at(R.id.addReviewFragment) })
        runFor(1500)
        show("five-star review")
        shot("j29-five-stars")
        assertTrue(shows("Great"))
        assertTrue(press(R.id.submit_button))
        assertTrue(until("back on the receipt") { at(R.id.receiptFragment) })
        assertEquals(5, standIn(port, "GET", "order/$orderId").getJSONObject("payload").getJSONObject("review_result").getInt("uorrev_rate"))
    }
}
