package coffee.fore2.fore.screens

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Deep links (J44), deactivation (J42) and notification choices (J41), driven from MainActivity. */
class AccountLinksScreenTest : ScreenTest() {

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** A link tapped elsewhere while the app runs: the system hands the VIEW intent to the running activity. */
    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.packageName)
        assertTrue("the manifest takes $link", activity.packageManager.queryIntentActivities(intent, 0).any { it.activityInfo.name == activity.javaClass.name })
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        runFor(1500)
    }

    /**
     * J44: a square banner's link starts the app on the banner's page, whose back arrow leads home;
     * each link form opens its screen with its item: a promo's product, gift vouchers, packages,
     * referral, referral history (these four's arrows lead home), a banner's page.
     */
    @Test
    fun linksOpenTheirScreens() {
        launch(link = "cafeapp://banner/2")
        assertTrue(until("square banner page") { at(R.id.webFragment) && "${shadowOf((screen() as GenericWebViewFragment).webView).lastLoadedUrl}".endsWith("/_stub/page/hemat10") })
        show("cold banner link"); shot("j44-banner-cold")
        assertTrue(press(R.id.ic_fav))
        assertTrue(until("home") { at(R.id.homeNewFragment) })
        openLink("cafeapp://promo?vc=HEMAT10&pd_id=1003")
        assertTrue(until("product from promo link") { at(R.id.productDetailFragment) && shows("Hazelnut Cold Brew") })
        show("promo link"); shot("j44-promo")
        assertTrue(press(R.id.product_detail_header_bar)); assertTrue(until("home from its arrow") { at(R.id.homeNewFragment) }); assertFalse(activity.isFinishing)
        openLink("cafeapp://promo?vc=HEMAT10&pd_id=9999")
        assertTrue(until("an unknown product: home") { at(R.id.homeNewFragment) }); runFor(1500); assertFalse("no restart", activity.isFinishing)
        openLink("cafeapp://gift-voucher")
        assertTrue(until("gift vouchers") { at(R.id.giftVoucherMainFragment) })
        runFor(1500); show("gift link"); shot("j44-gift")
        assertTrue(press(R.id.ic_fav)); assertTrue(until("home from its arrow") { at(R.id.homeNewFragment) })
        openLink("cafeapp://package")
        assertTrue(until("packages") { at(R.id.purchasableListFragment) })
        runFor(1500); show("package link"); shot("j44-package")
        assertTrue(press(R.id.b_toolbar_left)); assertTrue(until("home from its arrow") { at(R.id.homeNewFragment) })
        openLink("cafeapp://referral")
        assertTrue(until("referral") { at(R.id.referralFragment) || at(R.id.freeCoffeeFragment) })
        runFor(1500); show("referral link"); shot("j44-referral")
        assertTrue(press(R.id.ic_fav)); assertTrue(until("home from its arrow") { at(R.id.homeNewFragment) })
        openLink("cafeapp://referral-history")
        assertTrue(until("referral history") { at(R.id.referralHistoryFragment) })
        runFor(1500); show("referral history link"); shot("j44-refhist")
        assertTrue(press(R.id.ic_fav)); assertTrue(until("home from its arrow") { at(R.id.homeNewFragment) })
        openLink("cafeapp://banner/1")
        assertTrue(until("banner page") { at(R.id.webFragment) && "${screen().arguments?.getString("url")}".endsWith("/_stub/page/new-hazelnut-cold-brew") })
        runFor(1500); show("banner link"); shot("j44-banner")
        // A referral link that starts the app: its loader waits for the sign-in check (unchecked at a fresh start), then opens the referral.
        closeActivities()
        coffee.fore2.fore.data.repository.UserRepository.loginStatus = coffee.fore2.fore.data.repository.UserRepository.LoginStatus.UNCHECKED
        launch(signedIn = false, link = "cafeapp://referral")
        assertTrue(until("referral from a cold link") { at(R.id.referralFragment) || at(R.id.freeCoffeeFragment) })
    }

    private fun openAccount() {
        assertTrue(tapId(R.id.accountFragment))
        assertTrue(until("account") { at(R.id.accountFragment) && shows("Help center") })
    }

    /** The shown view with [id] (the newest window's). */
    private fun <T : View> view(id: Int): T = roots().reversed().firstNotNullOf { r -> views(r).firstOrNull { it.id == id && it.isShown } } as T

    /** J41: a notification choice turned off stays off when the settings are opened again (the server keeps it). */
    @Test
    fun notificationChoiceIsKept() {
        launch()
        openAccount()
        assertTrue(tapRow("Settings"))
        assertTrue(until("settings") { at(R.id.settingFragment) && shows("Notifications") })
        assertTrue(tap("Notifications"))
        assertTrue(until("choices") { at(R.id.notificationSettingFragment) && view<View>(R.id.sectionSMS).isShown })
        val sms = { views(view(R.id.sectionSMS)).filterIsInstance<Switch>().first() }
        assertTrue(sms().isChecked)
        shot("j41-notif-before")
        sms().tapAsUser(); runFor(800)
        assertFalse(sms().isChecked)
        back()
        assertTrue(until("settings") { at(R.id.settingFragment) })
        runFor(1000)
        back()
        assertTrue(until("account") { at(R.id.accountFragment) })
        assertTrue(tapRow("Settings"))
        assertTrue(tap("Notifications"))
        assertTrue(until("choices again") { at(R.id.notificationSettingFragment) && view<View>(R.id.section_email).isShown })
        runFor(1500)
        show("notif again"); shot("j41-notif-kept")
        assertFalse(sms().isChecked)
        assertTrue(views(view(R.id.section_email)).filterIsInstance<Switch>().first().isChecked)
    }

    /**
     * J42: from the profile's remove-account: confirming without a reason does nothing; "Other" with
     * its text, the terms (confirm stays off until ticked), a wrong PIN refused, the PIN, the code:
     * the account is gone (the stand-in no longer knows the session's user).
     */
    @Test
    fun deactivateWithReasonTermsPinAndCode() {
        launch()
        openAccount()
        assertTrue(tapRow("Demo User"))
        assertTrue(until("profile") { at(R.id.profileFragment) })
        assertTrue(tapId(R.id.fr_prof_ll_remove_account))
        assertTrue(until("reasons") { at(R.id.deactivateReasonsFragment) && shows("Other") })
        assertTrue(tapId(R.id.confirm_button))
        assertTrue("no reason, no confirmation", at(R.id.deactivateReasonsFragment))
        // The row reading exactly "Other" ("another" reads "other" too).
        var row: View? = roots().flatMap { views(it) }.first { it.isShown && it is TextView && "${it.text}" == "Other" }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.tapAsUser(); runFor(1000)
        roots().flatMap { views(it) }.filterIsInstance<EditText>().first { it.isShown }.setText("Moving abroad")
        runFor(500)
        show("reasons"); shot("j42-reasons")
        assertTrue(tapId(R.id.confirm_button))
        assertTrue(until("confirmation") { at(R.id.deactivateConfirmationFragment) })
        show("confirmation"); shot("j42-confirm")
        assertTrue(shows("Moving abroad"))
        assertFalse(view<View>(R.id.confirm_button).isEnabled)
        view<View>(R.id.check_box).tapAsUser(); runFor(300)
        assertTrue(view<View>(R.id.confirm_button).isEnabled)
        assertTrue(tapId(R.id.confirm_button))
        assertTrue(until("PIN") { at(R.id.setPinFragment) && shows("Enter your PIN") })
        type("0", "000000")
        assertTrue(until("the wrong PIN") { shows("Wrong PIN") })
        assertTrue(at(R.id.setPinFragment))
        type("0", coffee.fore2.fore.DEMO_PIN)
        assertTrue(until("code screen") { at(R.id.OTPV3Fragment) })
        tapId(R.id.sms_otp_btn)
        assertTrue("the code screen names the number", shows("SMS to ${coffee.fore2.fore.DEMO_PHONE}"))
        type("0", coffee.fore2.fore.loginCode(coffee.fore2.fore.DEMO_PHONE))
        assertTrue(until("the onboarding") { at(R.id.onboardV2Fragment) })
        runFor(1500); show("after code"); shot("j42-after")
        val check = coffee.fore2.fore.standIn(port, "POST", "auth/check-phone", org.json.JSONObject().put("phone", coffee.fore2.fore.DEMO_PHONE))
        assertEquals("the number has no account any more", 0, check.getJSONObject("payload").getInt("is_registered"))
        assertFalse(coffee.fore2.fore.data.repository.UserRepository.isLoggedIn())
    }

    /** J42: on the deactivation's PIN screen, "another way" sends a code to the user's number, which the code screen names. */
    @Test
    fun deactivatePinOtherWaySendsTheCode() {
        launch()
        openAccount()
        assertTrue(tapRow("Demo User") && until("profile") { at(R.id.profileFragment) })
        assertTrue(tapId(R.id.fr_prof_ll_remove_account) && until("reasons") { at(R.id.deactivateReasonsFragment) && shows("I have another account") })
        assertTrue(tap("I have another account") && tapId(R.id.confirm_button) && until("confirmation") { at(R.id.deactivateConfirmationFragment) })
        view<View>(R.id.check_box).tapAsUser(); runFor(300)
        assertTrue(tapId(R.id.confirm_button) && until("PIN") { at(R.id.setPinFragment) && shows("Enter your PIN") })
        assertTrue(tapId(R.id.pin_other_method_text) && until("the code screen") { at(R.id.OTPV3Fragment) })
        tapId(R.id.sms_otp_btn)
        assertTrue("the code screen names the number", until("the code sent") { shows("SMS to ${coffee.fore2.fore.DEMO_PHONE}") })
        show("other way"); shot("j42-other-way")
    }

    /** The user types [text] into the address form's name field. */
    private fun name(text: String) { views(view(R.id.name_input)).filterIsInstance<EditText>().first().setText(text); runFor(500) }

    /** On the address form: search [query], pick [place], name it [title], save; back on the list it shows. */
    private fun addAddress(query: String, place: String, street: String, title: String) {
        assertTrue(tap("Add address") || tap("Add"))
        assertTrue(until("add form") { at(R.id.addressFormFragment) })
        runFor(1000)
        view<View>(R.id.search_bar).let { views(it).filterIsInstance<EditText>().first() }.apply { requestFocus(); setText(query) }
        assertTrue(until("suggestion") { shows(place) })
        show("search"); shot("j40-search")
        assertTrue(tap(place))
        assertTrue(until("picked") { shows(street) })
        name(title)
        show("filled"); shot("j40-filled")
        assertTrue(tapId(R.id.action_button))
        assertTrue(until("saved, the list") { at(R.id.addressListFragment) && shows(title) })
    }

    /** The user taps the edit button (✎) on the saved address row titled [title]. */
    private fun tapEdit(title: String) {
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "" }
        val row = roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().map { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { nodes -> nodes.any { text(it).contains(title) } }
        row.first { text(it) == "✎" }.config[SemanticsActions.OnClick].action!!.invoke()
        runFor(800)
    }

    /**
     * J40: from the account's addresses row (no device location, no map here): saving with no place
     * picked says so; two searched places saved, one renamed, the other deleted.
     */
    @Test
    fun addresses() {
        launch()
        openAccount()
        assertTrue(tapRow("Saved addresses"))
        assertTrue(until("addresses") { at(R.id.addressListFragment) })
        runFor(1500); show("list")
        assertTrue(tap("Add address") || tap("Add"))
        assertTrue(until("add form") { at(R.id.addressFormFragment) })
        runFor(1000); show("add form")
        assertFalse(tapId(R.id.action_button)) // nothing picked: saving is disabled
        assertTrue("the disabled word reads", drawn(activity.getString(R.string.btn_save_address)).first >= 4.5)
        shot("j40-nothing-picked")
        back()
        assertTrue(until("list") { at(R.id.addressListFragment) })
        addAddress("Office Tower", "Demo Office Tower", "Thamrin", "Kantor J40")
        addAddress("Senopati", "Demo Apartment", "Senopati", "Rumah J40")
        show("two"); shot("j40-two")
        tapEdit("Kantor J40")
        assertTrue(until("edit form") { at(R.id.addressFormFragment) && shows("Thamrin") })
        show("edit"); shot("j40-edit")
        // Delete and save: bars a finger can hit, apart, each word in the middle of its bar.
        val bars = listOf(R.id.delete_button, R.id.action_button).map { b -> views(view(b)).first { it.id == R.id.rparent } }
        assertTrue(bars.all { c -> c.height >= 48 * c.resources.displayMetrics.density && views(c).first { it.id == R.id.button_rounded }.let { Math.abs(it.left + it.right - c.width) <= 2 && Math.abs(it.top + it.bottom - c.height) <= 2 } })
        assertTrue(IntArray(2).also { bars[0].getLocationInWindow(it) }[1] + bars[0].height < IntArray(2).also { bars[1].getLocationInWindow(it) }[1])
        name("Kantor Baru")
        assertTrue(tapId(R.id.action_button))
        assertTrue(until("renamed") { at(R.id.addressListFragment) && shows("Kantor Baru") && !shows("Kantor J40") })
        tapEdit("Rumah J40")
        assertTrue(until("edit form") { at(R.id.addressFormFragment) && shows("Senopati") })
        assertTrue(tapId(R.id.delete_button))
        assertTrue(until("delete sheet") { shows(activity.getString(R.string.btn_delete_address)) })
        show("delete"); shot("j40-delete")
        assertTrue(tapId(R.id.ll_page))
        assertTrue(until("deleted") { at(R.id.addressListFragment) && !shows("Rumah J40") && shows("Kantor Baru") })
        show("after delete"); shot("j40-after")
        val saved = coffee.fore2.fore.standIn(port, "GET", "user/address").getJSONObject("payload").getJSONArray("data")
        assertEquals(listOf("Kantor Baru"), (0 until saved.length()).map { saved.getJSONObject(it).getString("uadd_title") })
    }
}
