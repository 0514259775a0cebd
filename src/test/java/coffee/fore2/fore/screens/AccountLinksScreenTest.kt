package coffee.fore2.fore.screens

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** Deep links (J44), addresses (J40), deactivation (J42), notification choices (J41), profile email (J39), from MainActivity. */
class AccountLinksScreenTest : ScreenTest() {

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** A link tapped elsewhere while the app runs: the system hands the VIEW intent to the running activity. */
    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.packageName)
        assertTrue("the manifest takes $link", activity.packageManager.queryIntentActivities(intent, 0).any { it.activityInfo.name == activity.javaClass.name })
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        runFor(1500)
    }

    /** J44: each link form opens its screen with its item: a promo's product, gift vouchers, packages, referral, referral history, a banner's page. */
    @Test
    fun linksOpenTheirScreens() {
        launch()
        openLink("cafeapp://promo?vc=HEMAT10&pd_id=1003")
        assertTrue(until("product from promo link") { at(R.id.productDetailFragment) && shows("Hazelnut Cold Brew") })
        show("promo link"); shot("j44-promo")
        openLink("cafeapp://gift-voucher")
        assertTrue(until("gift vouchers") { at(R.id.giftVoucherMainFragment) })
        runFor(1500); show("gift link"); shot("j44-gift")
        openLink("cafeapp://package")
        assertTrue(until("packages") { at(R.id.purchasableListFragment) })
        runFor(1500); show("package link"); shot("j44-package")
        openLink("cafeapp://referral")
        assertTrue(until("referral") { at(R.id.referralFragment) || at(R.id.freeCoffeeFragment) })
        runFor(1500); show("referral link"); shot("j44-referral")
        openLink("cafeapp://referral-history")
        assertTrue(until("referral history") { at(R.id.referralHistoryFragment) })
        runFor(1500); show("referral history link"); shot("j44-refhist")
        openLink("cafeapp://banner/1")
        assertTrue(until("banner page") { at(R.id.webFragment) && "${screen().arguments?.getString("url")}".endsWith("/_stub/page/new-hazelnut-cold-brew") })
        runFor(1500); show("banner link"); shot("j44-banner")
    }
}
