package coffee.fore2.fore.screens

import coffee.fore2.fore.DEMO_PHONE
import coffee.fore2.fore.DEMO_PIN
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.initAppHolders
import coffee.fore2.fore.loginCode
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import coffee.fore2.fore.viewmodel.HomeViewModel
import coffee.fore2.fore.data.model.VersionComparison

/** Getting in (J1-J6), driven from MainActivity through the screens against the stand-in. */
class GettingInScreenTest : ScreenTest() {

    private fun check(what: String, cond: Boolean) = assertTrue("$what; the screen shows ${shown()}", cond)

    /** Signed out, the app opens on the country choice; [country] is picked (the button names its [code]) and the onboarding follows. */
    private fun onboard(country: String = "Indonesia", code: String = "IDN") {
        closeActivities()
        initAppHolders()
        UserRepository.logout() // an earlier sign-in, and the session it kept
        UserRepository.sharedPreference.edit().clear().commit()
        launch(signedIn = false)
        // The user scrolls the list down to the country.
        if (!shows(country)) roots().flatMap { views(it) }.filterIsInstance<android.widget.ListView>().forEach { it.setSelection(it.count - 1) }
        check("the country choice", at(R.id.countrySelectionFragment) && until("the countries") { shows(country) })
        tap(country)
        check("the country rows read on their fills", listOf("Indonesia", "Singapore").all { drawn(it).first >= 4.5 })
        val button = roots().flatMap { views(it) }.first { it.id == R.id.btn_proceed } as android.widget.TextView
        check("the button reads '${activity.getString(R.string.proceed)} $code'", "${button.text}" == "${activity.getString(R.string.proceed)} $code")
        tapId(R.id.btn_proceed)
        check("the onboarding", until("the onboarding") { at(R.id.navigation_register_complete) })
        check("the page's title and subtitle", until("the title") { listOf(R.id.tv_title, R.id.tv_subtitle).all { unreachable(activity.findViewById(it)) == null } } &&
            shows("Order your coffee ahead"))
        shot("onboarding")
    }

    /** From the start, the onboarding's login with [phone] up to its PIN screen. */
    private fun toPinScreen(phone: String) {
        onboard()
        enterPhone(phone.removePrefix("+62"))
        check("the PIN screen", until("the PIN screen") { at(R.id.setPinFragment) })
    }

    /** From the onboarding, the phone login: the number (without +62), then Next. */
    private fun enterPhone(number: String) {
        tapId(R.id.btn_login)
        check("the login screen", at(R.id.loginV2Fragment))
        type("0", number)
        shot("login")
        assertTrue(tapId(R.id.header)) // Next
    }

    /** On the code screen: the code sent by [method] (a button) to [phone], as the user reads it. */
    private fun enterCode(method: Int, phone: String) {
        check("the code screen", until("the code screen") { at(R.id.OTPV3Fragment) })
        tapId(method)
        type("0", loginCode(phone))
    }

    /** J3: a too-short number is refused; the registered number and its PIN sign in to home. */
    @Test
    fun loginWithPhoneAndPin() {
        onboard()
        enterPhone("81234") // +6281234: five digits after the country code
        check("a too-short number is refused", at(R.id.loginV2Fragment) && shows("valid phone number"))
        type("0", DEMO_PHONE.removePrefix("+62"))
        assertTrue(tapId(R.id.header)) // Next
        check("the PIN screen", until("the PIN screen") { at(R.id.setPinFragment) })
        check("it asks for the PIN (no forgot or skip here)", shows("Enter your PIN") && !shows(activity.getString(R.string.pin_forgot)) &&
            !shows(activity.getString(R.string.pin_skip_create)))
        type("0", DEMO_PIN)
        check("home", until("home") { at(R.id.homeNewFragment) })
        check("the user's greeting and points", until("the points") { shows("Demo User") && shows("1500") })
        runFor(1500)
        tap(activity.getString(R.string.bottom_nav_account))
        check("the user's account", shows("Demo User"))
        assertTrue(UserRepository.isLoggedIn())
    }

    /** J3: the other method on the PIN screen: a code by WhatsApp; a wrong code is refused, the right one signs in. */
    @Test
    fun loginWithCodeByWhatsApp() {
        toPinScreen(DEMO_PHONE)
        tapId(R.id.pin_other_method_text)
        check("the code screen", at(R.id.OTPV3Fragment))
        tapId(R.id.wa_otp_btn)
        check("the code went by WhatsApp", shows(activity.getString(R.string.change_method).replace("{method}", "SMS")))
        val code = loginCode(DEMO_PHONE)
        type("0", if (code == "0000") "1111" else "0000")
        check("a wrong code is refused", until("the wrong code") { shows(activity.getString(R.string.wrong_pin)) } && at(R.id.OTPV3Fragment))
        type("0", code)
        check("home", until("home") { at(R.id.homeNewFragment) })
        check("the user's greeting and points", until("the points") { shows("Demo User") && shows("1500") })
        runFor(1500)
        tap(activity.getString(R.string.bottom_nav_account))
        check("the user's account", shows("Demo User"))
    }

    /** Sign-up of [phone] as [name] up to the PIN screen: the name form (an empty name is refused), and the code by SMS. */
    private fun signUp(phone: String, name: String, wrongCodes: Int = 0) {
        onboard()
        enterPhone(phone.removePrefix("+62"))
        check("the sign-up form", until("the sign-up form") { at(R.id.registerV2Fragment) } && shows(phone))
        shot("signup")
        assertTrue(tapId(R.id.register_v2_button)) // Sign up
        check("an empty name is refused", at(R.id.registerV2Fragment) && shows(activity.getString(R.string.register_view_model_value_2)))
        type("1", name)
        assertTrue(tapId(R.id.register_v2_button)) // Sign up
        check("the code screen", until("the code screen") { !at(R.id.registerV2Fragment) })
        shot("code")
        tapId(R.id.sms_otp_btn)
        repeat(wrongCodes) { // a wrong code is told on the code screen, and the right one still goes
            type("0", if (loginCode(phone) == "0000") "1111" else "0000")
            check("a wrong code is told", until("the wrong code") { shows(activity.getString(R.string.wrong_pin)) } && at(R.id.otpV2Fragment))
        }
        if (wrongCodes >= 5) { // the code is spent: the sign-up form again, with the number and name, asks for a new one
            type("0", loginCode(phone))
            check("the sign-up form again", until("the sign-up form") { at(R.id.registerV2Fragment) } && shows(phone) && shows(name))
            assertTrue(tapId(R.id.register_v2_button))
            check("the code screen", until("the code screen") { at(R.id.otpV2Fragment) })
            tapId(R.id.sms_otp_btn)
        }
        type("0", loginCode(phone))
        check("the PIN screen", until("the PIN screen") { at(R.id.setPinFragment) })
    }

    /** On the PIN screen: a new [pin] twice, then the code by SMS that confirms it; home follows. */
    private fun newPin(phone: String, pin: String) {
        type("0", pin)
        type("0", pin)
        enterCode(R.id.sms_otp_btn, phone)
        check("home", until("home") { at(R.id.homeNewFragment) })
        runFor(1000)
    }

    /** J4: a new number signs up with its name and code, sets its PIN, and is at home as itself. */
    @Test
    fun registerNewNumber() {
        val phone = "+6281299990002"
        signUp(phone, "New Tester", wrongCodes = 5)
        newPin(phone, "246810")
        val expiry = java.text.SimpleDateFormat("dd MMMM yyyy", java.util.Locale.ENGLISH).format(System.currentTimeMillis() + 365 * 86_400_000L)
        check("the new user's reward", until("the reward") { shows("You got 100 points") && shows("Valid until $expiry") }) // data.json's new_user_reward
        shot("j4-reward")
        check("the pop-up's title", shows(activity.getString(R.string.home_voucher_modal_title)))
        // The pop-up's window is transparent: its own white card keeps its texts readable.
        check("the pop-up's texts read on its card", listOf("You got 100 points", "Valid until $expiry", activity.getString(R.string.home_voucher_modal_title)).all { drawn(it).first >= 4.5 })
        assertTrue(tap(activity.getString(R.string.proceed))) // its Continue closes it
        check("the pop-up closed", until("closed") { !shows("You got 100 points") })
        tap(activity.getString(R.string.bottom_nav_account))
        check("the new user's account", shows("New Tester") && shows(phone))
    }

    /** J5: the PIN made at sign-up signs the user in on a later start. */
    @Test
    fun pinMadeAtSignUpSignsInLater() {
        val phone = "+6281299990003"
        signUp(phone, "Pin Tester")
        newPin(phone, "135790")
        toPinScreen(phone)
        type("0", "135790")
        check("home", until("home") { at(R.id.homeNewFragment) })
        assertEquals("Pin Tester", UserRepository.profile.name)
    }

    /** J5: a PIN skipped at sign-up (and at a later sign-in by code): settings' PIN row makes a first one, which signs in later. */
    @Test
    fun pinSkippedAtSignUpIsMadeInSettings() {
        val phone = "+6281299990004"
        signUp(phone, "Skip Tester")
        assertTrue(tap(activity.getString(R.string.pin_skip_create)))
        check("home", until("home") { at(R.id.homeNewFragment) })
        onboard()
        enterPhone(phone.removePrefix("+62"))
        enterCode(R.id.sms_otp_btn, phone)
        check("the PIN step again", until("the PIN step") { at(R.id.setPinFragment) } && shows(activity.getString(R.string.pin_skip_create)))
        assertTrue(tap(activity.getString(R.string.pin_skip_create)))
        check("home", until("home") { at(R.id.homeNewFragment) })
        runFor(1000)
        tap(activity.getString(R.string.bottom_nav_account))
        tapRow("Settings")
        tap(activity.getString(R.string.pin_fore))
        check("the row makes a first PIN", until("the PIN screen") { at(R.id.setPinFragment) } && shows("Create your PIN") && !shows("Enter your current PIN"))
        shot("j5-first-pin")
        type("0", "864200")
        type("0", "864200")
        enterCode(R.id.sms_otp_btn, phone)
        check("the PIN was saved", until("the PIN saved") { toasted(activity.getString(R.string.otp_pin_message)) })
        toPinScreen(phone)
        type("0", "864200")
        check("home", until("home") { at(R.id.homeNewFragment) })
    }

    /**
     * J5: a wrong PIN says so with the tries left; the user signs in another way (a code) and, in
     * settings, changes the PIN (the current one first, then a new one; a differing confirmation is
     * refused; a code confirms it), which works later.
     */
    @Test
    fun wrongPinThenForgotPinResetsIt() {
        toPinScreen(DEMO_PHONE)
        type("0", "000000")
        check("a wrong PIN says so", until("the wrong PIN") { shows("Wrong PIN. 2 tries left.") })
        tapId(R.id.pin_other_method_text)
        enterCode(R.id.sms_otp_btn, DEMO_PHONE)
        check("home", until("home") { at(R.id.homeNewFragment) })
        check("no PIN was saved", !toasted(activity.getString(R.string.otp_pin_message)))
        runFor(1000)
        tap(activity.getString(R.string.bottom_nav_account))
        tapRow("Settings")
        tap(activity.getString(R.string.pin_fore))
        check("the change asks for the current PIN", until("the change PIN screen") { at(R.id.setPinFragment) } && shows("Change PIN") &&
            shows("Enter your current PIN") && shows(activity.getString(R.string.pin_forgot)))
        // Signed in, "Forgot PIN?" asks for a code; that screen's arrow goes back one screen (not to the login).
        assertTrue(tap(activity.getString(R.string.pin_forgot)))
        check("the code screen", until("the code screen") { at(R.id.OTPV3Fragment) })
        assertTrue(press(R.id.ic_fav)) // its arrow
        check("the arrow goes back to the change", until("the change PIN screen") { at(R.id.setPinFragment) } && shows("Enter your current PIN"))
        type("0", DEMO_PIN)
        check("then a new one", until("the new PIN step") { shows("Create a new PIN") } && !shows(activity.getString(R.string.pin_skip_create)))
        shot("j5-change-pin")
        type("0", "975310")
        check("then the same again", shows("Confirm your PIN") && shows("Change PIN"))
        type("0", "975311")
        check("a different one is refused", until("the mismatch") { shows(activity.getString(R.string.set_pin_action_text)) })
        type("0", "975310")
        // The code step's arrow back: the PIN field sends no old entry by itself (no try spent).
        check("the code screen", until("the code screen") { at(R.id.OTPV3Fragment) })
        assertTrue(press(R.id.ic_fav))
        runFor(2000)
        check("back at the current PIN, nothing sent", at(R.id.setPinFragment) && shows("Enter your current PIN") && !shows("Wrong PIN"))
        type("0", DEMO_PIN)
        check("the current PIN still goes on", until("the new PIN step") { shows("Create a new PIN") })
        type("0", "975310")
        type("0", "975310")
        enterCode(R.id.sms_otp_btn, DEMO_PHONE)
        check("the PIN was saved", until("the new PIN saved") { toasted(activity.getString(R.string.otp_pin_message)) })
        toPinScreen(DEMO_PHONE)
        type("0", "975310")
        check("home", until("home") { at(R.id.homeNewFragment) })
    }

    /** J3: a guest (the onboarding skipped) on home: its Log in button opens the login, as Account's does. */
    @Test
    fun guestHomeLogInOpensLogin() {
        onboard()
        assertTrue(tapId(R.id.tv_skip))
        check("guest home", until("guest home") { at(R.id.homeNewFragment) && shows(activity.getString(R.string.login_now)) })
        shot("guest-home")
        assertTrue(tap(activity.getString(R.string.login_now)))
        check("the login screen", until("the login screen") { at(R.id.loginV2Fragment) })
    }

    /** J1: signed out the app opens on the country choice, signed in on home; the version is checked from the start, and a forced one shows the force-update sheet. */
    @Test
    fun launchOpensCountryChoiceOrHome() {
        initAppHolders()
        UserRepository.logout()
        launch(signedIn = false)
        check("the country choice", at(R.id.countrySelectionFragment))
        val version = ViewModelProvider(activity)[HomeViewModel::class.java].version
        check("the version check", until("the version check") { version.value == VersionComparison.SAME })
        launch()
        check("home", at(R.id.homeNewFragment) && shows(activity.getString(R.string.bottom_nav_account)))
        // A newer version is published and forced: from the start, the app's requests are refused
        // with auth018, and the force-update sheet (not cancelable) asks for the update.
        standIn(port, "POST", "_stub/app-version", org.json.JSONObject().put("version", "5.0.0").put("force_update", 1))
        closeActivities()
        launch(signedIn = false)
        check("the force-update sheet", until("the force-update sheet") { shows(activity.getString(R.string.force_update_value_text)) } &&
            shows(activity.getString(R.string.update)))
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(500)
        check("the sheet stays", shows(activity.getString(R.string.force_update_value_text)))
    }

    /**
     * J2: Singapore (not the first country) carries to the onboarding; the language saved by the
     * language screen is the one the app starts in, so its texts change (the onboarding's country
     * sheet and the language screen through settings: LanguageScreenTest).
     */
    @Test
    fun countryAndLanguage() {
        onboard("Singapore", "SGP")
        check("the onboarding follows the country", shows("Singapore") && !shows("Indonesia"))
        val english = activity.getString(R.string.tnc_login)
        closeActivities()
        RuntimeEnvironment.getApplication().getSharedPreferences("ForeLanguage", Context.MODE_PRIVATE).edit()
            .putString("Locale.Helper.Selected.Language", "in").commit()
        launch(signedIn = false) // with the country chosen, the app starts on the login screen
        val indonesian = activity.getString(R.string.tnc_login)
        check("the login screen in Indonesian", at(R.id.loginV2Fragment) && indonesian != english && shows(indonesian))
    }
}
