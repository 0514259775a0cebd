package coffee.fore2.fore.screens

import androidx.core.widget.NestedScrollView
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** Loyalty, subscriptions, packages, gifts and referral (jobs 30-38), driven from MainActivity. */
class LoyaltyScreenTest : ScreenTest() {

    // TEMPORARY until home's cards are joined on main: opens the screen as home's card will.
    /** Home's points (the loyalty header) open the loyalty screen. */
    private fun openFromHome(destination: Int) {
        until("the points on home") { shows("1500") }
        tap("1500")
        until("screen") { at(destination) }
        runFor(2000)
    }

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** The user scrolls the screen's list down until [text] shows. */
    private fun scrollTo(text: String): Boolean {
        repeat(20) {
            if (shows(text)) return true
            roots().flatMap { views(it) }.filterIsInstance<NestedScrollView>().forEach { it.scrollBy(0, 200) }
            runFor(300)
        }
        return shows(text)
    }

    /** J30: points and tier, a reward's detail, redeem lowers the points, too few points says so. */
    @Test
    fun loyaltyPointsRewardRedeem() {
        launch()
        openFromHome(R.id.loyaltyFragment)
        assertTrue(until("points") { shows("1500") })
        show("loyalty"); shot("j30-loyalty")
        assertTrue(shows("Bean Lover"))
        // The Drinks chip, tapped, reads as chosen: dark text on the active fill, the Vouchers chip not.
        assertTrue(tap("Drinks"))
        runFor(500)
        assertTrue(chosen("Drinks") && !chosen("Vouchers"))
        // Rewards within the 1500 points read as such (no points missing); 20% off (2500) lacks 1000.
        val missing = activity.getString(R.string.total_points_used_remaining_points)
        assertTrue(shows("Free Americano") && !shows(missing.replace("{point}", "300")) && !shows(missing.replace("{point}", "500")))
        assertTrue(scrollTo(missing.replace("{point}", "1000")))
        assertTrue(tap("Free Americano"))
        assertTrue(until("reward detail") { shows("Swap points for one Americano") })
        show("reward"); shot("j30-reward")
        assertTrue(tap("redeem"))
        show("confirm"); shot("j30-confirm")
        assertTrue(shows("Redeem 300 points?")) // the sheet's title
        assertTrue(tap("Yes, redeem"))
        assertTrue(until("redeemed") { shows("See my voucher") })
        show("redeemed"); shot("j30-redeemed")
        assertTrue(tap("See my voucher"))
        assertTrue(until("the voucher's name") { at(R.id.voucherDetailFragment) && shows("Free Americano") })
        show("voucher"); shot("j30-voucher")
        back(); log("after back: ${nav.currentDestination?.label}"); back(); log("after back: ${nav.currentDestination?.label}")
        assertTrue(until("loyalty") { at(R.id.loyaltyFragment) })
        until("points down by 300") { shows("1200") }; show("back at loyalty")
        // Back on the screen, the chip chosen before still reads as chosen.
        assertTrue(chosen("Drinks") && !chosen("Vouchers"))
        assertTrue(shows("1200"))
        assertFalse(shows("1500"))
        // Too few points: four more of the 300-point reward come to 1500, above the 1200 left.
        assertTrue(tap("Free Americano"))
        assertTrue(until("reward detail") { shows("Swap points for one Americano") })
        repeat(4) { tapPlus() }
        assertTrue(until("short-points sheet") { shows("1200") })
        show("short"); shot("j30-short")
    }

    /** J31: the points history, by type (its header button opens it from the loyalty screen). */
    @Test
    fun pointsHistoryByType() {
        launch()
        openFromHome(R.id.loyaltyFragment)
        assertTrue(until("points") { shows("1500") })
        // The header's right icon (the history button).
        roots().flatMap { views(it) }.filterIsInstance<coffee.fore2.fore.uiparts.HeaderBarSeamless>().first()
            .let { views(it) }.filterIsInstance<coffee.fore2.fore.uiparts.ButtonIcon>().last().tapAsUser()
        assertTrue(until("history") { at(R.id.loyaltyHistoryFragment) })
        runFor(1500)
        show("history"); shot("j31-history")
        assertTrue(shows("Earned")); assertTrue(shows("Redeemed"))
        // The tabs read on their fills, chosen (All) and not.
        assertTrue(listOf("All", "Earned", "Redeemed").all { drawn(it).first >= 4.5 })
        assertTrue(shows("history yet")) // no points moved yet: the tab says so
        assertTrue(tap("Redeemed"))
        runFor(1000)
        show("redeemed"); shot("j31-redeemed")
        assertTrue(listOf("All", "Redeemed").all { drawn(it).first >= 4.5 })
        assertTrue(shows("history yet"))
        assertTrue(tap("All"))
    }

    /** The category chip [name] in the strip of category chips. */
    private fun chip(name: String) = roots().flatMap { views(it) }.first { it.id == R.id.recycler_view1 && it.isShown }
        .let { views(it) }.filterIsInstance<android.widget.TextView>().first { it.isShown && "${it.text}" == name }

    /** The chip [name] shows as chosen: its text in the chosen chip's dark colour. */
    private fun chosen(name: String) = chip(name).currentTextColor == activity.getColor(R.color.black)

    /** The quantity's plus button: the last clickable on the reward screen that has no text. */
    private fun tapPlus() {
        val owner = roots().flatMap { views(it) }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().first()
        val nodes = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter {
            it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null &&
                it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).isNullOrEmpty()
        }
        nodes.maxByOrNull { it.boundsInRoot.top * 10000 + it.boundsInRoot.left }!!
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action?.invoke()
        runFor(500)
    }
}
