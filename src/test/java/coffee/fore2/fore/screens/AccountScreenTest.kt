package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.View
import android.widget.ListView
import android.widget.TextView

/** Account, settings, help and deep links (jobs 39-44), driven from MainActivity. */
class AccountScreenTest : ScreenTest() {

    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); runFor(1500) }

    /** The user opens the Account tab in the bottom bar. */
    private fun openAccount() {
        assertTrue(tapId(R.id.accountFragment))
        assertTrue(until("account") { at(R.id.accountFragment) && shows("Help center") })
    }

    /** Account rows open their screens: profile, settings, help (J39, J41, J43 entry). */
    @Test
    fun accountRowsOpenTheirScreens() {
        launch()
        openAccount()
        show("account"); shot("acc-account")
        assertTrue(tapRow("Settings"))
        assertTrue(until("settings") { at(R.id.settingFragment) })
        show("settings"); shot("acc-settings")
        back()
        assertTrue(until("account") { at(R.id.accountFragment) })
        assertTrue(tapRow("Help center"))
        assertTrue(until("faq") { at(R.id.faqFragment) })
        runFor(2000); show("faq"); shot("acc-faq")
        back()
        assertTrue(until("account") { at(R.id.accountFragment) })
        assertTrue(tapRow("Saved addresses"))
        assertTrue(until("addresses") { at(R.id.addressListFragment) })
        show("addresses")
        back()
        assertTrue(tapRow("Demo"))
        assertTrue(until("profile") { at(R.id.profileFragment) })
        runFor(1500); show("profile"); shot("acc-profile")
    }

    /** J43: help center from the Account tab: a question's answer, search, and a searched answer. */
    @Test
    fun helpQuestionAndSearch() {
        launch()
        openAccount()
        assertTrue(tapRow("Help center"))
        assertTrue(until("faq") { at(R.id.faqFragment) && shows("How do I change my PIN?") })
        assertTrue(tap("How do I change my PIN?"))
        assertTrue(until("answer") { at(R.id.faqDetailFragment) && shows("Go to Settings and choose PIN.") })
        show("answer"); shot("j43-answer")
        back()
        assertTrue(until("faq") { at(R.id.faqFragment) })
        // The user taps the search bar, then types.
        roots().flatMap { views(it) }.first { it is android.widget.EditText && it.isShown }.apply { performClick(); requestFocus() }
        runFor(500)
        assertTrue(type("search", "points") || type("0", "points"))
        assertTrue(until("search results") { shows("How do points work?") && !shows("How do I change my PIN?") })
        show("search"); shot("j43-search")
        assertTrue(tap("How do points work?"))
        assertTrue(until("searched answer") { at(R.id.faqDetailFragment) && shows("You earn points on every completed order.") })
    }

    /** J41: settings from the Account tab: the notification row opens the notification choices, the PIN row the PIN screen. */
    @Test
    fun settingsRowsOpenTheirScreens() {
        launch()
        openAccount()
        assertTrue(tapRow("Settings"))
        assertTrue(until("settings") { at(R.id.settingFragment) && shows("Notifications") })
        assertTrue(tap("Notifications"))
        assertTrue(until("notification choices") { at(R.id.notificationSettingFragment) })
        runFor(1500); show("notif"); shot("j41-notif")
        back()
        assertTrue(until("settings") { at(R.id.settingFragment) })
        assertTrue(tap(activity.getString(R.string.pin_fore)))
        assertTrue(until("pin") { at(R.id.setPinFragment) })
        show("pin"); shot("j41-pin")
    }

    /** The user types [text] into the profile field [id] (an InputTextRounded). */
    private fun typeIn(id: Int, text: String) {
        roots().flatMap { views(it) }.first { it.id == id && it.isShown }.let { views(it) }.filterIsInstance<android.widget.EditText>().first().setText(text)
        runFor(500)
    }

    /**
     * J39 and the J42 entry: the profile row opens the profile; a bad email is refused with the
     * server's message, a new name and email are saved; verify email sends the verification; its
     * remove-account button opens the deactivation reasons.
     */
    @Test
    fun profileOpensAndRemoveAccountLeadsToReasons() {
        launch()
        openAccount()
        assertTrue(tapRow("Demo User"))
        assertTrue(until("profile") { at(R.id.profileFragment) })
        runFor(1500); show("profile"); shot("j39-profile")
        typeIn(R.id.fr_prof_input_name, "Dina Demo")
        typeIn(R.id.fr_prof_input_email, "not-an-email")
        assertTrue(tap(activity.getString(R.string.btn_save)))
        assertTrue(until("the server's message") { toasted("Missing or invalid field: user_email") })
        typeIn(R.id.fr_prof_input_email, "dina@example.com")
        assertTrue(tap(activity.getString(R.string.btn_save)))
        assertTrue(until("saved") { toasted(activity.getString(R.string.result_text_1)) })
        val server = coffee.fore2.fore.standIn(port, "GET", "user/profile").getJSONObject("payload")
        org.junit.Assert.assertEquals("Dina Demo", server.getString("user_name"))
        org.junit.Assert.assertEquals("dina@example.com", server.getString("user_email"))
        runFor(1500); show("saved"); shot("j39-saved")
        // Verify email sends the verification and stays on the profile.
        // The card's button (its title reads "Verify your email" too).
        roots().flatMap { views(it) }.first { it is android.widget.Button && it.isShown && "${it.text}" == activity.getString(R.string.button_text_verify_email) }.performClick()
        assertTrue(until("verification sent") { toasted("We sent a confirmation link to dina@example.com") })
        show("verify"); shot("j39-verify")
        assertTrue(at(R.id.profileFragment))
        assertTrue(tapId(R.id.fr_prof_ll_remove_account))
        assertTrue(until("reasons") { at(R.id.deactivateReasonsFragment) })
        runFor(1500); show("reasons"); shot("j42-reasons")
    }
}
