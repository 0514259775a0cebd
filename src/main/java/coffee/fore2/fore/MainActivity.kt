package coffee.fore2.fore

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import api.ApiRequest
import coffee.fore2.fore.viewmodel.HomeViewModel
import app.appsflyer.AnalyticsTracker
import app.appsflyer.PurchaseEventLogger
import app.format.CurrencyConfig
import app.network.handlers.ErrorResponseHandler
import app.network.handlers.ResponseListener
import app.network.handlers.RetryDialogHandler
import app.network.handlers.TokenRefreshHandler
import app.ui.adapters.ResultHandler
import app.model.PermissionModel
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.compose.modal.PolicyModalType
import coffee.fore2.fore.data.repository.ApiResponseCallback
import coffee.fore2.fore.data.repository.AppReviewRepository
import coffee.fore2.fore.data.repository.AppReviewStore
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.CountryLocationChecker
import coffee.fore2.fore.utils.PaymentEvents
import wallet.AppEvents
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import requests.RequestDispatcher
import signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

/**
 * The app's single activity: a navigation host that starts at the splash screen, with the bottom
 * bar below it. Before any screen is made it hands the repositories what they read (its own
 * preferences, itself as the activity the helpers work through, the request queue and its default
 * headers), starts the database, and asks the server for the start state: the signed-in user's
 * profile (which settles the login status) and the feature flags. The screens reach the bar, its
 * badge and the policy modal through this class.
 */
class MainActivity : LocalizationActivity() {

    lateinit var bottomNavbar: BottomNavigationView

    /**
     * The dot on the bottom bar, shown while there is something new for the user.
     */
    lateinit var badge: View

    /**
     * Covers the bottom bar while a coachmark is shown, so its items can't be tapped.
     */
    lateinit var blockMenu: View

    lateinit var navController: NavController

    /**
     * The policy modal shown over every screen; null shows none.
     */
    val composeState: MutableState<PolicyModalType?> = mutableStateOf(null)

    /**
     * The screens that show the bottom bar: its items, and the other ids the code gives the home
     * screen.
     */
    val bottomNavItemIds: Set<Int> = setOf(
        R.id.homeNewFragment,
        R.id.catalogV2Fragment,
        R.id.orderHistoryFragment,
        R.id.accountFragment,
        R.id.homeFragment,
        R.id.mainFragment,
        R.id.startFragment,
        R.id.homeLayoutFragment,
        R.id.nav_home,
        R.id.navigation_home
    )

    private val disposables = CompositeDisposable()

    /**
     * The activity shows the language chosen in the app (onboarding or the language screen, which
     * start the activity again), or Indonesian, the app's default, when none was chosen; the
     * repositories' language (dates, server texts) is read after it, so it is the same one.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageRepository.wrapContext(newBase))
        LanguageRepository.resolveLanguageCode(newBase)
        LanguageHelper.loadSelectedLanguage(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initHolders()
        initNetwork()
        lifecycleScope.launch {
            initRepository()
            initAnalytics()
        }
        requestStartState()

        setContentView(R.layout.activity_main)

        bottomNavbar = findViewById(R.id.bottom_navbar)
        badge = findViewById(R.id.bottom_nav_badge)
        blockMenu = findViewById(R.id.block_menu)

        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        navController.addOnDestinationChangedListener(ScreenNameLogger())

        bottomNavbar.setOnItemSelectedListener { item -> openTab(item.itemId) }
        // Tapping the tab already open does nothing.
        bottomNavbar.setOnItemReselectedListener { }

        findViewById<ComposeView>(R.id.policy_modal).setContent {
            PolicyModalContent(this).invoke(currentComposer, 0)
        }

        disposables.addAll(
            // The net logger follows the signed-in user; a profile with terms to accept opens the
            // policy modal.
            UserRepository.profileSubject.subscribe(ProfileUpdateConsumer(this), EventErrorConsumer.netLoggerError),
            CountryRepository.countrySubject.subscribe(EventErrorConsumer.countryChanged, EventErrorConsumer.countryError),
            CountryRepository.countrySubject.subscribe(CurrencyConfig.countryUpdateHandler, EventErrorConsumer.countryError),
            // Each modal shown is reported as a screen of its own.
            PaymentEvents.events.subscribe(EventErrorConsumer(this), EventErrorConsumer.modalEventError),
            // OVO linked in its page (OvoConfirmCallback posts 19): the page gives way to OVO's
            // success screen before it resets its session.
            AppEvents.events.subscribe({ event ->
                if (event.code == 19 && navController.currentDestination?.id == R.id.OVO3WebviewFragment)
                    navController.navigate(R.id.action_OVO3WebviewFragment_to_OVO3SuccessFragment)
            }, { it.printStackTrace() }),
            // Once the user answers a permission request, the country of the device's location
            // is compared with the one chosen.
            PermissionHelper.permissionStatusSubject.subscribe(
                { granted -> ResultHandler(this, 27).invoke(granted) },
                EventErrorConsumer.countryError
            )
        )
        // The recap's call to action (RecapCampaignTracker) goes to the app's link handler, once.
        recap.RecapCampaignTracker.ctaLink.observe(this) { link ->
            if (link.isNotEmpty()) { recap.RecapCampaignTracker.ctaLink.value = ""; navigation.DeepLinkHandler(this).open(link) }
        }
    }

    /**
     * A link opened while the app runs (the activity is single-task) goes to the graph's deep link
     * for it, as the link that started the app does.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navController.handleDeepLink(intent)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The helpers that work through the activity, and the preferences the repositories keep their
     * state in (one file for the app).
     */
    private fun initHolders() {
        val preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        UserRepository.sharedPreference = preferences
        CountryRepository.sharedPreference = preferences
        FeatureFlags.sharedPreferences = preferences
        VoucherRepository.sharedPreference = preferences
        CurrencyConfig.sharedPreferences = preferences
        PermissionHelper.preferences = preferences
        AppReviewRepository.preferences = preferences
        AppReviewStore.reviewPrefs = preferences

        ErrorResponseHandler.activity = this
        IntentHelper.activity = this
        PermissionHelper.activity = this
        MapRepository.activity = this
        MapRepository.context = applicationContext
        MapRepository.locationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        AppReviewStore.mainActivity = this
        AppReviewRepository.activity = this
        LanguageRepository.context = applicationContext
        LanguageHelper.context = applicationContext
        LanguageHelper.applyDefaultLanguage(applicationContext)
        AnalyticsTracker.context = applicationContext
        PurchaseEventLogger.context = applicationContext
        // The payment SDK, before any screen registers its launchers (the receipt's wallet pay).
        com.stripe.android.PaymentConfiguration.init(applicationContext, BuildConfig.STRIPE_PUBLISHABLE_KEY)
        // The analytics SDK, with the manifest's account; home's inbox opens once its inbox is ready.
        app.appsflyer.AnalyticsHolder.cleverTap = com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(applicationContext)

        // Flags keep the values of the last start until the server's list arrives.
        FeatureFlags.flagValues.keys.toList().forEach { key ->
            if (preferences.contains(key)) {
                FeatureFlags.flagValues[key] = preferences.getBoolean(key, false)
            }
        }
    }

    /**
     * The request queue, with the default headers the stored session calls for and the handlers
     * every response goes through. Each start of the activity makes a new one, whose handlers
     * show their dialogs in this activity.
     */
    private fun initNetwork() {
        val client = RequestDispatcher(applicationContext)
        EndpointManager.apiClient = client
        val preferences = UserRepository.sharedPreference
        preferences.getString("access_token", null)?.let { client.headers.setHeader("access-token", it) }
        preferences.getString("refresh_token", null)?.let { client.headers.setHeader("refresh-token", it) }
        CountryRepository.getSelectedCountryId()?.let { client.headers.setHeader("country-id", it) }

        client.addHandler(ErrorResponseHandler.logoutHandler)
        client.addHandler(ErrorResponseHandler.versionCheckHandler)
        client.addHandler(TokenRefreshHandler(0))
        client.addHandler(TokenRefreshHandler(1))
        client.addHandler(RetryDialogHandler(this))
    }

    /**
     * The start state the splash waits for: the profile of the stored session (its answer sets
     * the login status) and the feature flags.
     */
    private fun requestStartState() {
        val client = EndpointManager.apiClient ?: return
        val profile = ApiRequest(RequestMethod.GET, "user/profile")
        profile.setListener(ResponseListener(ApiResponseCallback(4) { }))
        client.add(profile)

        val features = ApiRequest(RequestMethod.GET, "feature-list")
        features.setListener(ResponseListener(UiActionHandler(8)))
        client.add(features)

        // The version check: a newer version is offered on home; one no longer served is
        // answered with auth018, which opens the force-update sheet wherever the user is.
        ViewModelProvider(this)[HomeViewModel::class.java].checkVersion()
    }

    /**
     * Compares the country of the device's location with the one chosen; when they differ the app
     * switches to the device's country and starts again in it.
     */
    fun checkCountry() {
        CountryLocationChecker.checkChangeCountry { country ->
            CountryLocationChecker.changeLocation(country.id.toString()) {
                lifecycleScope.launch { restartActivity(intent) }
            }
        }
    }

    /** The contact picker (request code 1) and the Google sign-in activity (request code 9001) answer here; the outcome goes out on ActivityLauncher.subject. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is IntentHelper.pickContact.
        if (requestCode == 1) data?.data?.takeIf { resultCode == android.app.Activity.RESULT_OK }?.let { IntentHelper.postPickedContact(it) }
        if (requestCode != 9001) return
        val result = try {
            GoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java).idToken, 0)
        } catch (e: ApiException) {
            GoogleSignInResult(null, e.statusCode)
        }
        app.signin.ActivityLauncher.subject.onNext(result)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.permissionRequestCount++
        permissions.forEachIndexed { index, permission ->
            val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            PermissionHelper.permissionResults[permission] = granted
            PermissionHelper.permissionTypes[permission]?.let {
                PermissionHelper.permissionSubject.onNext(PermissionModel(it, granted))
            }
        }
        val allGranted = grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        PermissionHelper.permissionStatusSubject.onNext(allGranted)
    }

    /**
     * Opens a tab of the bottom bar. Home stays at the bottom of the back stack, so going back from
     * another tab returns to it.
     */
    private fun openTab(destinationId: Int): Boolean {
        if (navController.currentDestination?.id == destinationId) return true
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.homeNewFragment, destinationId == R.id.homeNewFragment)
            .build()
        return try {
            navController.navigate(destinationId, null, options)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    private companion object {
        const val PREFERENCES = "app_preferences"
    }
}
