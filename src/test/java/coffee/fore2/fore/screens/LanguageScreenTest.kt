package coffee.fore2.fore.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.view.drawToBitmap
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenTest
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.standIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The language and country choices (J2's language part, J41's language row), driven from MainActivity. */
class LanguageScreenTest : ScreenTest() {

    private fun check(what: String, cond: Boolean) = assertTrue("$what; the screen shows ${shown()}", cond)

    /**
     * A finger's tap where [text] shows (DOWN and UP at its middle): the view that takes touches
     * there gets it, as on a device (a row behind its label, a list's row).
     */
    private fun touch(text: String): Boolean {
        draw@ for (root in roots().reversed()) {
            val texts = views(root).filter { it.isShown && it is TextView && "${it.text}".contains(text, true) }
            val view = texts.firstOrNull { "${(it as TextView).text}".equals(text, true) } ?: texts.firstOrNull() ?: continue@draw // a button's word before a title that holds it
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val time = SystemClock.uptimeMillis()
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            runFor(1000)
            return true
        }
        log("NOT FOUND to touch: '$text'"); return false
    }

    /** The colour just past [text]'s end (on the top window): its row's fill. */
    private fun fill(text: String): Int {
        val v = roots().reversed().flatMap { views(it) }.first { it.isShown && it is TextView && "${it.text}" == text }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return v.rootView.drawToBitmap().getPixel(at[0] + v.width + 4, at[1] + v.height / 2)
    }

    /** The [chosen] country's row reads on its fill, told apart from the [other]'s. */
    private fun chosenRowReads(chosen: String, other: String) = drawn(chosen).first >= 4.5 && fill(chosen) != fill(other)

    /** J41/J2: Account, Settings, Language: Bahasa Indonesia, confirmed: the server keeps it and the app starts again in it. */
    @Test
    fun languageSwitchThroughSettings() {
        launch()
        tapId(R.id.accountFragment)
        check("account", until("account") { at(R.id.accountFragment) && shows("Settings") })
        touch("Settings")
        check("settings", until("settings") { at(R.id.settingFragment) })
        shot("lang-settings"); show("settings")
        touch(activity.getString(R.string.language_section_title))
        check("the language screen", until("languages") { at(R.id.languageFragment) })
        shot("lang-picker"); show("languages")
        touch(activity.getString(R.string.lang_bahasa))
        touch(activity.getString(R.string.btn_save))
        shot("lang-confirm")
        assertEquals("en", standIn(port, "GET", "user/profile").getJSONObject("payload").getString("user_lang"))
        touch(activity.getString(R.string.text_change))
        check("the language is sent", until("user/lang") {
            standIn(port, "GET", "user/profile").getJSONObject("payload").getString("user_lang") == "in"
        })
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart?.component?.className)
        closeActivities()
        launch() // the app starts again
        show("after")
        shot("lang-after")
        check("home in Indonesian", shows("Akun") && !shows("Account"))
        check("the user's greeting and points", until("the points") { shows("Demo User") && shows("1500") })
    }

    /**
     * J2: the onboarding's country card opens the countries; Singapore, picked and confirmed, is
     * the country the app starts again with (its login asks for a +65 number).
     */
    @Test
    fun onboardingCountrySheet() {
        launch(signedIn = false)
        check("the country choice", at(R.id.countrySelectionFragment) && until("the countries") { shows("Indonesia") })
        shot("lang-countries")
        touch("Indonesia")
        check("the rows read, the chosen one told apart", chosenRowReads("Indonesia", "Singapore") && drawn("Singapore").first >= 4.5)
        tapId(R.id.btn_proceed)
        check("the onboarding", until("the onboarding") { at(R.id.navigation_register_complete) })
        show("onboarding")
        tapId(R.id.country_selector_btn)
        show("sheet"); shot("lang-country-sheet")
        check("the sheet's countries", shows("Singapore"))
        check("the sheet's title and rows read", drawn(activity.getString(R.string.select_country_title)).first >= 4.5 && drawn("Singapore").first >= 4.5)
        touch("Singapore")
        check("the chosen row reads, told apart", chosenRowReads("Singapore", "Indonesia"))
        tapId(R.id.close_button)
        show("confirm"); shot("lang-country-confirm")
        touch(activity.getString(R.string.text_change))
        val restart = until("the restart") { shadowOf(activity).nextStartedActivity != null }
        check("the app starts again", restart)
        closeActivities()
        launch(signedIn = false)
        show("after"); shot("lang-country-after")
        check("the login in Singapore", until("the login") { at(R.id.loginV2Fragment) && shows("+65") })
        assertEquals("Singapore", CountryRepository.selectedCountry.name)
    }
}
