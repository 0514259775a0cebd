package coffee.fore2.fore

import android.content.Context
import android.os.Looper
import app.appsflyer.AnalyticsTracker
import app.appsflyer.PurchaseEventLogger
import app.format.CurrencyConfig
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.SetPinViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The demo user of stubs/server/data.json. */
const val DEMO_PHONE = "+6281200000001"
const val DEMO_PIN = "123456"

/**
 * What MainActivity.initHolders does at start-up, minus what needs the activity: the repositories'
 * preferences (one file for the app) and the analytics contexts. Tests that run a view model or a
 * repository without the activity call this first (signIn does).
 */
fun initAppHolders() {
    val app = RuntimeEnvironment.getApplication()
    val preferences = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE) // MainActivity.PREFERENCES
    UserRepository.sharedPreference = preferences
    CountryRepository.sharedPreference = preferences
    FeatureFlags.sharedPreferences = preferences
    VoucherRepository.sharedPreference = preferences
    CurrencyConfig.sharedPreferences = preferences
    PermissionHelper.preferences = preferences
    MapRepository.context = app
    LanguageRepository.context = app
    LanguageHelper.context = app
    AnalyticsTracker.context = app
    PurchaseEventLogger.context = app
}

/**
 * Puts the app's repositories (objects that outlive a test in the one JVM) back to what a fresh
 * start of the app has: signed out (the app's own logout, whose status event clears the caches
 * that follow it), no store, an empty cart, the default flags, country and language (English, as chosen by the user on a device in English).
 */
fun resetAppState() {
    initAppHolders()
    UserRepository.logout()
    StoreRepository.selectedStoreId = 0
    StoreRepository.selectedStore = null
    StoreRepository.lastStoreId = 0
    StoreRepository.details.clear()
    StoreRepository.models.clear()
    StoreRepository.isFirstLoad = true
    CartRepository.resetCart()
    FeatureFlags.initialized = false
    FeatureFlags.flagValues.clear()
    FeatureFlags.flagValues.putAll(FeatureFlags.defaultFlags)
    FeatureFlags.countryCode = "IDN"
    CountryRepository.selectedCountry = CountryRepository.defaultCountry // a picked country stays in the object
    CountryRepository.countrySelected = false
    CountryRepository.countryList = emptyList()
    CountryRepository.availableCountries = emptyList()
    java.util.Locale.setDefault(java.util.Locale.US) // the device's; a language switch sets the JVM's default
    // The app starts in Indonesian unless a language was chosen; the tests read its screens in
    // English, as a user who chose English on the language screen does.
    RuntimeEnvironment.getApplication().getSharedPreferences("ForeLanguage", Context.MODE_PRIVATE).edit()
        .putString("Locale.Helper.Selected.Language", "en").commit()
    LanguageRepository.resolveLanguageCode(RuntimeEnvironment.getApplication())
    LanguageHelper.loadSelectedLanguage(RuntimeEnvironment.getApplication())
    // The view-model factory keeps the Application of the JVM's first test (a process has one); the
    // screens' view models get this test's, whose preferences the app reads.
    androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
}

/**
 * Signs in the way the login flow's PIN screen does (SetPinV2Fragment in ENTER_PIN mode: the
 * SetPinViewModel logs in with phone and PIN, keeps the token pair, then loads the profile), and
 * waits (running the main looper, at most 15 s) until the screen is told to move on. Needs the
 * stand-in up (StandInTest). Returns the signed-in user's profile.
 */
fun signIn(phone: String = DEMO_PHONE, pin: String = DEMO_PIN): ProfileModel {
    initAppHolders()
    val viewModel = SetPinViewModel(RuntimeEnvironment.getApplication())
    viewModel.mutableViewMode.value = SetPinViewModel.ViewMode.ENTER_PIN
    viewModel.phoneNumber = phone
    var done = false
    var error: EndpointError? = null
    val ok = viewModel.pinSubject.subscribe { done = true }
    val failed = viewModel._pinLoginError.subscribe { error = it }
    viewModel.onPinEntered(pin)
    val end = System.currentTimeMillis() + 15_000
    while (!done) {
        check(error == null) { "sign-in failed: ${error?.code} ${error?.text}" }
        check(System.currentTimeMillis() < end) { "sign-in timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    ok.dispose()
    failed.dispose()
    check(UserRepository.isLoggedIn())
    return UserRepository.profile
}

/**
 * The last sign-in code the stand-in sent to [phone] (GET _stub/login-code), as the user reads it
 * from the SMS. Needs the stand-in up (StandInTest sets api.base.url).
 */
fun loginCode(phone: String): String {
    val base = System.getProperty("api.base.url")
    val url = java.net.URL(base + "_stub/login-code?phone=" + java.net.URLEncoder.encode(phone, "UTF-8"))
    val text = url.openStream().use { it.readBytes().toString(Charsets.UTF_8) }
    return org.json.JSONObject(text).getJSONObject("payload").getString("code")
}
