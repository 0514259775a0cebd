package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.placeOrder
import coffee.fore2.fore.signIn
import coffee.fore2.fore.standIn
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test

/** Home, recap, inbox, stores and menu (J7-J11), driven from MainActivity through their screens. */
class HomeStoresScreenTest : ScreenTest() {

    private fun requests() = File("target/stand-in-test.log").readLines().filter { it.contains("\"GET ") || it.contains("\"POST ") }

    /** J7: the home shows the user's greeting, points, banners and ongoing order; its loyalty tap opens the loyalty screen. */
    @Test
    fun homeShowsTheUsersDayAndOpensItsScreens() {
        signIn()
        placeOrder(port, 75)
        launch()
        val greeted = until("the greeting and points") { shows("Demo User") && shows("1500") }
        if (!greeted) show("no greeting")
        assertTrue(greeted)
        assertTrue(requests().any { it.contains("ban_type=landscape") })
        show("home")
        shot("j7-home")
        assertTrue(until("the ongoing order") { shows("Demo Roastery Sudirman •") })
        assertTrue(tap("1500"))
        assertTrue(until("loyalty") { at(R.id.loyaltyFragment) })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until("home again") { at(R.id.homeNewFragment) })
        runFor(1000)
        show("home again")
        // The order card's Pay opens the order's receipt; a banner with only a web link, its page.
        var pay: android.view.View? = roots().flatMap { views(it) }.first { it.isShown && it is android.widget.TextView && "${it.text}".equals(activity.getString(R.string.pay), true) }
        while (pay != null && !pay.isClickable) pay = pay.parent as? android.view.View
        pay!!.tapAsUser()
        assertTrue(until("the order's receipt") { at(R.id.receiptFragment) && shows("Demo Roastery Sudirman") })
        show("receipt"); shot("j7-receipt")
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until("home again") { at(R.id.homeNewFragment) })
        runFor(1000)
        roots().flatMap { views(it) }.first { it.isShown && "${it.contentDescription}" == "New: Hazelnut Cold Brew" }.tapAsUser()
        assertTrue(until("the banner's page") { at(R.id.webFragment) })
        show("banner page")
    }

    /** J9: home's inbox icon opens the user's messages (none yet: it says so; then page 1 asked for once); an order's message opens its receipt. */
    @Test
    fun inboxFromHome() {
        launch()
        assertTrue(until("the inbox icon enabled") { activity.findViewById<android.view.View>(R.id.inbox).isEnabled } && tapId(R.id.inbox))
        assertTrue(until("the empty inbox") { at(R.id.notificationFragment) && shows(activity.getString(R.string.inbox_empty)) })
        shot("j9-inbox-empty")
        closeActivities()
        placeOrder(port, 75)
        val before = requests().count { it.contains("notif-box") }
        launch()
        assertTrue(until("the inbox icon enabled") { activity.findViewById<android.view.View>(R.id.inbox).isEnabled } && tapId(R.id.inbox))
        assertTrue(until("the inbox") { at(R.id.notificationFragment) && shows("We received your order.") && !shows(activity.getString(R.string.inbox_empty)) })
        runFor(1000)
        show("inbox")
        shot("j9-inbox")
        val pages = requests().filter { it.contains("notif-box") }.drop(before)
        println("notif-box requests: $pages")
        assertTrue(pages.size == 1 && pages[0].contains("page=1"))
        assertTrue(tap("We received your order."))
        assertTrue(until("the order's receipt") { at(R.id.webFragment) })
        show("receipt")
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(until("the inbox again") { at(R.id.notificationFragment) && shows("We received your order.") })
        println("notif-box requests after back: " + requests().filter { it.contains("notif-box") })
    }

    /** J10: from the menu tab, the store list, whose map its arrow and back leave for the list; a search and one that matches nothing; a store's action opens its menu. */
    @Test
    fun storesFromTheMenuTabOpenTheChosenStoresMenu() {
        launch()
        tapId(R.id.catalogV2Fragment)
        assertTrue(until("the store list") { at(R.id.storeListFragment) && shows("Demo Coffee Kemang") })
        show("stores")
        shot("j10-stores")
        // The order-method row offers the switch: with no store chosen yet, it says the other method isn't offered there; Cancel keeps the list.
        assertTrue(tapId(R.id.change_method_button))
        assertTrue(until("the method dialog") { at(R.id.storeListFragment) && shows(activity.getString(R.string.store_list_disabled_header)) })
        shot("j10-method")
        assertTrue(tap(activity.getString(R.string.store_list_disabled_cancel)))
        assertTrue(until("the store list") { !shows(activity.getString(R.string.store_list_disabled_header)) && shows("Demo Coffee Kemang") })
        for (leave in listOf({ press(R.id.ic_fav) }, { activity.onBackPressedDispatcher.onBackPressed(); true })) { // the map's arrow, then back
            assertTrue(tapId(R.id.map_button))
            assertTrue(until("the map") { at(R.id.storeMapFragment) })
            assertTrue(leave())
            assertTrue(until("the store list again") { at(R.id.storeListFragment) && shows("Demo Coffee Kemang") })
        }
        assertTrue(tapId(R.id.search_button)) // the search row shows once its icon is tapped
        type("0", "kemang")
        assertTrue(until("the search") { shows("Demo Coffee Kemang") && !shows("Demo Roastery Sudirman") })
        type("0", "nowhere")
        assertTrue(until("the no-match message") { shows("No store matches your search") })
        shot("j10-no-match")
        type("0", "sudirman")
        assertTrue(until("Sudirman") { shows("Demo Roastery Sudirman") })
        assertTrue(tap("07:00 - 22:00"))
        assertTrue(until("the store's menu") { at(R.id.catalogV2Fragment) })
        runFor(2000)
        show("menu")
        shot("j11-menu")
    }
}
