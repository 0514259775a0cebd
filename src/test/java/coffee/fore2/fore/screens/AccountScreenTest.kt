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

    /** J41: a fresh start after the user's sign-out is signed out: the stored session went with it. */
    private fun freshStartIsSignedOut() {
        closeActivities()
        launch(signedIn = false)
        assertTrue(until("the signed-out start") { at(R.id.loginV2Fragment) || at(R.id.countrySelectionFragment) })
        assertTrue(!coffee.fore2.fore.data.repository.UserRepository.isLoggedIn())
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
        show("addresses"); shot("acc-addresses")
        assertTrue(tap(activity.getString(R.string.delivery_empty_button_text))) // the list's "Add address"
        assertTrue(until("the new address form") { at(R.id.addressFormFragment) })
        back()
        assertTrue(until("addresses") { at(R.id.addressListFragment) })
        back()
        assertTrue(tapRow("Demo"))
        assertTrue(until("profile") { at(R.id.profileFragment) })
        runFor(1500); show("profile"); shot("acc-profile")
        // J41: Log out, confirmed with Yes, leaves the Account tab signed out; its top row leads to sign-in.
        back()
        assertTrue(until("account") { at(R.id.accountFragment) })
        roots().flatMap { views(it) }.filterIsInstance<ListView>().first { it.isShown }.let { it.setSelection(it.count - 1) } // the user scrolls to the list's end
        runFor(500)
        assertTrue(tapId(R.id.account_version_logout))
        assertTrue(tap(activity.getString(R.string.yes)))
        assertTrue(until("signed out") { at(R.id.accountFragment) && shows("Log in or sign up") && !shows("Demo User") })
        show("signed out"); shot("j41-signed-out")
        assertTrue(tapRow("Log in or sign up"))
        assertTrue(until("sign-in") { at(R.id.loginV2Fragment) })
        freshStartIsSignedOut()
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
        // The header reads the question's group (a help-center question has no order), and the question is above its answer.
        fun top(text: String) = IntArray(2).also { roots().flatMap { views(it) }.first { it is TextView && it.isShown && "${it.text}".contains(text) }.getLocationOnScreen(it) }[1]
        assertTrue(shown().contains("Account") && top("How do I change my PIN?") < top("Go to Settings"))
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
        // The answer's vote controls show; a thumbs-up is taken, thanked for, and leads back to the help list.
        assertTrue(press(R.id.container_button_upvote) && until("voted") { at(R.id.faqFragment) })
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Thanks for your feedback on \"How do points work?\""))
        // Another answer, not voted on, thanks for nothing.
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        assertTrue(type("search", "PIN") || type("0", "PIN"))
        assertTrue(until("the PIN question") { shows("How do I change my PIN?") })
        assertTrue(tap("How do I change my PIN?"))
        assertTrue(until("another answer") { at(R.id.faqDetailFragment) && shows("Go to Settings and choose PIN.") })
        show("another answer"); shot("j43-another-answer")
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), org.robolectric.shadows.ShadowToast.shownToastCount() == toasts)
        back()
        // Back in the searched list, the arrow leaves the search for the help home, and back leaves help.
        assertTrue(press(R.id.ic_fav) && until("help home") { shows("How do I change my PIN?") && shows("How do points work?") })
        back()
        assertTrue(until("account") { at(R.id.accountFragment) })
    }

    /** J43: help with a paid order: the card's detail, and a row of "see all", open that order's questions; a question its answer. */
    @Test
    fun helpWithAnOrder() {
        coffee.fore2.fore.signIn()
        // An earlier paid order at Kemang (store 2), then one at Sudirman, the newest and the card Help shows first.
        val cart = org.json.JSONObject().put("st_id", 2).put("pymtd_id", 75).put("delivery", "pickup")
        coffee.fore2.fore.standIn(port, "POST", "checkout/cart", org.json.JSONObject().put("cart_data", cart).put("products", org.json.JSONArray().put(org.json.JSONObject().put("pd_id", 1002).put("cartpd_qty", 1))))
        coffee.fore2.fore.standIn(port, "GET", "_stub/pay/" + coffee.fore2.fore.standIn(port, "POST", "checkout/cart/pay", org.json.JSONObject()).getJSONObject("payload").getInt("uor_id"))
        coffee.fore2.fore.placeOrder(port, paid = true)
        launch()
        openAccount()
        assertTrue(tapRow("Help center"))
        assertTrue(until("the order card") { at(R.id.faqFragment) && shows("Demo Roastery Sudirman") })
        val status = "${(roots().flatMap { views(it) }.first { it.id == R.id.status_text && it.isShown } as TextView).text}"
        show("order card"); shot("j43-order-card")
        assertTrue(drawn(status).first >= 4.5)
        assertTrue(tap(activity.getString(R.string.faq_order_detail)))
        assertTrue(until("the order's questions") { at(R.id.faqOrderFragment) && shows(status) && shows("Demo Roastery Sudirman") && shows("Where is my order?") })
        show("order questions"); shot("j43-order-questions")
        back()
        assertTrue(tap(activity.getString(R.string.lihat_semua)))
        assertTrue(until("the orders") { at(R.id.faqOrderListFragment) && shows("Demo Roastery Sudirman") })
        show("orders"); shot("j43-orders")
        // "Choose this order" on Kemang's row brings Help back with Kemang's card in sight, not Sudirman's.
        fun inSight(store: String) = roots().flatMap { views(it) }.any { it is TextView && "${it.text}".contains(store) && unreachable(it) == null }
        val kemang = roots().flatMap { views(it) }.filterIsInstance<coffee.fore2.fore.uiparts.OrderFaqItem>().first { row -> views(row).any { it is TextView && "${it.text}".contains("Kemang") } }
        assertTrue(views(kemang).first { it is TextView && "${it.text}" == activity.getString(R.string.faq_order_select) }.tapAsUser())
        assertTrue(until("Kemang's card") { at(R.id.faqFragment) && inSight("Demo Coffee Kemang") && !inSight("Demo Roastery Sudirman") })
        show("chosen order"); shot("j43-chosen-order")
        assertTrue(tap(activity.getString(R.string.lihat_semua)))
        assertTrue(until("the orders again") { at(R.id.faqOrderListFragment) && shows("Demo Roastery Sudirman") })
        assertTrue(tapId(R.id.detail_icon)) // the row's arrow, under its Details
        assertTrue(until("the row's questions") { at(R.id.faqOrderFragment) && shows(status) && shows("Where is my order?") })
        assertTrue(tap("Where is my order?"))
        assertTrue(until("its answer") { at(R.id.faqDetailFragment) && shows("Open the order to see its status.") })
        show("order answer"); shot("j43-order-answer")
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
        org.junit.Assert.assertNull(unreachable(activity.findViewById(R.id.pin_field))) // its boxes show before a digit is typed
        org.junit.Assert.assertNull(unreachable(activity.findViewById(R.id.pin_forgot_text))) // J5: it asks for the current PIN, which can be forgotten
        back()
        assertTrue(until("settings") { at(R.id.settingFragment) })
        // Clear cache asks to confirm (the clear-cache words, not the log-out ones); the back key closes the sheet.
        assertTrue(tap(activity.getString(R.string.clear_cache)))
        assertTrue(until("the clear-cache confirmation") { shows(activity.getString(R.string.clear_cache_confirmation)) })
        show("clear cache"); shot("j41-clear-cache")
        val sheet = roots().last()
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)) sheet.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
        assertTrue(until("the sheet closed") { !shows(activity.getString(R.string.clear_cache_confirmation)) && at(R.id.settingFragment) })
        assertTrue(tap(activity.getString(R.string.section_multi_country)))
        assertTrue(until("the countries") { at(R.id.countrySelectionFragment) && shows("Singapore") })
        show("country"); shot("j41-country")
        // Yes clears the cache (the request cache the app keeps there goes) and the app closes; the user stays signed in.
        back()
        assertTrue(until("settings") { at(R.id.settingFragment) })
        val cache = java.io.File(activity.cacheDir, "volley")
        assertTrue(cache.exists())
        assertTrue(tap(activity.getString(R.string.clear_cache)))
        assertTrue(tap(activity.getString(R.string.yes)))
        assertTrue(until("cache cleared and closed") { activity.isFinishing && !cache.exists() })
        assertTrue(coffee.fore2.fore.data.repository.UserRepository.isLoggedIn())
    }

    /** The user taps the profile field [id] (an InputText: its EditText takes the click). */
    private fun tapField(id: Int) {
        roots().flatMap { views(it) }.first { it.id == id && it.isShown }.let { views(it) }.filterIsInstance<android.widget.EditText>().first().tapAsUser()
        runFor(800)
    }

    /** The text the profile field [id] (an InputText) shows. */
    private fun fieldText(id: Int) = roots().flatMap { views(it) }.first { it.id == id && it.isShown }.let { views(it) }.filterIsInstance<android.widget.EditText>().first().text.toString()

    /** The user drags the wheel [id] of the open sheet by [rows] rows (positive: on to later rows) and lets go slowly. */
    private fun turn(id: Int, rows: Int) {
        val wheel = roots().last().let { views(it) }.first { it.id == id && it.isShown }
        val before = (wheel as com.aigestudio.wheelpicker.WheelPicker).currentItemPosition
        // Where the user can touch it: the part of the wheel inside its window.
        val seen = android.graphics.Rect().also { wheel.getGlobalVisibleRect(it) }
        val x = seen.exactCenterX()
        val y0 = seen.exactCenterY()
        // A row's height on screen (the wheel draws its rows itself, no view per row).
        val row = com.aigestudio.wheelpicker.WheelPicker::class.java.getDeclaredMethod("itemHeight").apply { isAccessible = true }.invoke(wheel) as Int
        val dy = -rows * row.toFloat()
        var time = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) { wheel.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0)); time += 100 }
        send(android.view.MotionEvent.ACTION_DOWN, y0)
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, y0 + dy * i / 10)
        send(android.view.MotionEvent.ACTION_MOVE, y0 + dy)
        send(android.view.MotionEvent.ACTION_UP, y0 + dy)
        assertTrue(until("the wheel turned") { shown(); wheel.currentItemPosition != before })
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
        coffee.fore2.fore.signIn()
        coffee.fore2.fore.standIn(port, "PUT", "user/profile", org.json.JSONObject().put("user_birthday", "")) // no birthday set yet
        launch()
        openAccount()
        assertTrue(tapRow("Demo User"))
        assertTrue(until("profile") { at(R.id.profileFragment) })
        runFor(1500); show("profile"); shot("j39-profile")
        assertTrue(drawn(fieldText(R.id.fr_prof_input_text)).first >= 4.5) // the phone, which can't be changed here
        typeIn(R.id.fr_prof_input_name, "Dina Demo")
        typeIn(R.id.fr_prof_input_email, "not-an-email")
        assertTrue(tap(activity.getString(R.string.btn_save)))
        assertTrue(until("the server's message") { toasted("Please enter a valid email address") })
        typeIn(R.id.fr_prof_input_email, "dina@example.com")
        // Gender (Female now): the user taps the field, turns the wheel one row back to Male and taps Select.
        tapField(R.id.fr_prof_input_date_ttl_gender)
        show("gender sheet"); shot("j39-gender")
        turn(R.id.dialog_variant_picker, -1)
        assertTrue(tap(activity.getString(R.string.select_button)))
        assertTrue(until("gender picked") { fieldText(R.id.fr_prof_input_date_ttl_gender) == "Male" })
        // A first birthday (the field empty): the picker opens on today in its latest year (10 years back), the year wheel one row back, Confirm.
        val birthday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -11) }.time
        fun day(pattern: String) = java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).format(birthday)
        assertTrue(fieldText(R.id.fr_prof_input_date_ttl_birth).isEmpty())
        tapField(R.id.fr_prof_input_date_ttl_birth)
        turn(R.id.year_picker, -1)
        show("birthday sheet"); shot("j39-birthday")
        assertTrue(tap(activity.getString(R.string.confirm)))
        assertTrue(until("birthday picked") { fieldText(R.id.fr_prof_input_date_ttl_birth) == day("dd MMM yyyy") })
        assertTrue(tap(activity.getString(R.string.btn_save)))
        assertTrue(until("saved") { toasted(activity.getString(R.string.result_text_1)) })
        val server = coffee.fore2.fore.standIn(port, "GET", "user/profile").getJSONObject("payload")
        org.junit.Assert.assertEquals("Dina Demo", server.getString("user_name"))
        org.junit.Assert.assertEquals("dina@example.com", server.getString("user_email"))
        org.junit.Assert.assertEquals("male", server.getString("user_gender"))
        org.junit.Assert.assertEquals(day("yyyy-MM-dd"), server.getString("user_birthday"))
        runFor(1500); show("saved"); shot("j39-saved")
        // Verify email sends the verification and stays on the profile.
        val verifyTitle = roots().flatMap { views(it) }.first { it.id == R.id.fr_prof_ci_verify_email_card }.findViewById<TextView>(R.id.title_text)
        assertTrue(drawn("${verifyTitle.text}").first >= 4.5) // the card's "Verify your email" title (creme_orange) reads on white
        // The card's button (its title reads "Verify your email" too).
        roots().flatMap { views(it) }.first { it is android.widget.Button && it.isShown && "${it.text}" == activity.getString(R.string.button_text_verify_email) }.tapAsUser()
        assertTrue(until("verification sent") { toasted("We sent a confirmation link to dina@example.com") })
        show("verify"); shot("j39-verify")
        assertTrue(at(R.id.profileFragment))
        // The profile, opened again, shows what was saved; its header arrow goes back.
        assertTrue(tapId(R.id.fr_prof_btn_icon_back))
        assertTrue(until("account") { at(R.id.accountFragment) })
        assertTrue(tapRow("Dina Demo"))
        assertTrue(until("profile again") { at(R.id.profileFragment) && fieldText(R.id.fr_prof_input_date_ttl_gender) == "Male" && fieldText(R.id.fr_prof_input_date_ttl_birth) == day("dd MMM yyyy") })
        assertTrue(runCatching { tapField(R.id.fr_prof_input_date_ttl_birth) }.isFailure) // a set birthday stays as it is
        assertTrue(drawn(day("dd MMM yyyy")).first >= 4.5) // and reads
        assertTrue(tapId(R.id.fr_prof_ll_remove_account))
        assertTrue(until("reasons") { at(R.id.deactivateReasonsFragment) })
        runFor(1500); show("reasons"); shot("j42-reasons")
    }
}
