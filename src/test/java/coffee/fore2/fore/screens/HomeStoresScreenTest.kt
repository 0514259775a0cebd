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

    /** J7: the home shows the user's greeting, points, popup, banners and ongoing order; its header taps open their screens. */
    @Test
    fun homeShowsTheUsersDayAndOpensItsScreens() {
        signIn()
        placeOrder(port, 24)
        launch()
        assertTrue(until("the new-user popup") { shows("20% off") })
        shot("j7-popup")
        tapId(R.id.txtContinueRegister)
        assertTrue(until("user/notif after the popup") { requests().any { it.contains("POST /user/notif") } })
        assertTrue(until("the greeting and points") { shows("Demo User") && shows("1500") })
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
    }
}
