/*
 * Shows the home screen as a Compose view and keeps its data fresh while it is visible.
 * onCreateView hands the activity-scoped view models and the fragment itself to HomeNewScreen.
 * onViewCreated sets the inbox header, may show a location prompt or the deactivated-account
 * dialog, binds LiveData observers and starts the loads, then defers reloadHome. reloadHome, and
 * each no-argument callback that calls it, refreshes user data when logged in and reloads home
 * content, using homeViewModel.isRefreshing as the refresh flag. Subscriptions are split by
 * lifetime: compositeDisposable lasts as long as the view, and lifecycleDisposables holds the
 * 60-second refresh timer from onResume until onPause.
 */
package coffee.fore2.fore.screens

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VersionComparison
import coffee.fore2.fore.data.repository.ContentRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LocationRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.DeactivatedAccountModal
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.utils.AppUtils
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.LoginViewModel
import coffee.fore2.fore.viewmodel.BannerViewModel
import coffee.fore2.fore.viewmodel.CartViewModel
import coffee.fore2.fore.viewmodel.CatalogViewModel
import coffee.fore2.fore.viewmodel.HomeViewModel
import coffee.fore2.fore.viewmodel.InboxViewModel
import coffee.fore2.fore.viewmodel.giftvoucher.GiftVoucherReceiveViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import location.LocationViewModel
import messaging.InboxManager
import prompts.PermissionPrompt
import coffee.fore2.fore.viewmodel.purchasable.PurchasablePackageViewModel
import trackers.ActivityTracker
import trackers.AppTracker
import trackers.Tracker

class HomeNewFragment : ScreenTrackingFragment(false) {

    /**
     * Every view model here comes from activityViewModels, so it is shared with other fragments of
     * the same activity and outlives this fragment's view.
     */
    val homeViewModel: HomeViewModel by activityViewModels()
    val giftViewModel: GiftVoucherReceiveViewModel by activityViewModels()
    /**
     * Same type and same activity store as catalogViewModel below, so both properties resolve to
     * one instance.
     */
    val catalogLoaderViewModel: CatalogViewModel by activityViewModels()
    val authViewModel: LoginViewModel by activityViewModels()
    val locationViewModel: LocationViewModel by activityViewModels()
    private val notificationViewModel: InboxViewModel by activityViewModels()
    private val purchasableViewModel: PurchasablePackageViewModel by activityViewModels()
    private val cartViewModel: CartViewModel by activityViewModels()
    private val bannerViewModel: BannerViewModel by activityViewModels()
    /** The app language, held lazily; read when a country switch sets the default language. */
    val languageViewModel: Lazy<coffee.fore2.fore.viewmodel.LanguageViewModel> = activityViewModels()
    /** The order review state (quick review from the home screen), shared with the review screen. */
    val viewModelLazy: Lazy<coffee.fore2.fore.viewmodel.OrderReviewViewModel> = activityViewModels()
    private val catalogViewModel: CatalogViewModel by activityViewModels()

    /** The home view model, as the compiled home content (ScreenContentLambda) calls for it. */
    fun homeViewModel(): HomeViewModel = homeViewModel

    /** The loyalty view model, held lazily: the home loyalty banner and its tooltip flag. */
    val tooltipViewModel: Lazy<loyalty.LoyaltyViewModel> = activityViewModels()

    /** The same loyalty view model, which the compiled home content reads the banner state from. */
    fun sharedViewModel(): loyalty.LoyaltyViewModel = tooltipViewModel.value

    /** The referral view model, held lazily: the referee's extra points on the home screen. */
    val referralViewModel: Lazy<coffee.fore2.fore.viewmodel.ReferralViewModel> = activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        startExtraLoadTrace()
    }

    override fun getScreenNameRes(): Int {
        return R.string.screen_track_main_page
    }

    /**
     * Gives the tracked screen a single entry: the key_signup_guest string mapped to the login
     * state, e.g. a logged-in user yields that key to true.
     */
    override fun getScreenParams(): HashMap<String, Boolean> {
        val key = getString(R.string.key_signup_guest)
        val isLoggedIn = UserRepository.isLoggedIn()
        return hashMapOf(key to isLoggedIn)
    }

    /**
     * Cleared, not disposed, in onDestroyView, so subscriptions made in onViewCreated end with the
     * view and the container can be reused when the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Cleared on pause and when the view is destroyed, and disposed in onDestroy; once disposed,
     * RxJava disposes anything added to it at once.
     */
    private val lifecycleDisposables = CompositeDisposable()

    /**
     * Used only when location services are on but permission was neither asked nor granted; the
     * other two prompts are chosen in the else branch of onViewCreated.
     */
    private val locationPermissionHelper = PermissionPrompt("RequestLocationNotifLastShowTime_")
    private val fineLocationPermission = PermissionPrompt(1)
    private val backgroundLocationPermission = PermissionPrompt(2)

    var isDeactivatedShown = false

    /** The new-user voucher modal, once it has been shown (HomeNewObserver). */
    lateinit var newUserVoucherModal: AlertDialog

    /** The order method and cart checks of the home's pickup and delivery buttons. */
    val checkoutViewModel: Lazy<coffee.fore2.fore.viewmodel.OrderMethodViewModel> = activityViewModels()

    /** Loads the home banners again. */
    fun refreshBanners() {
        bannerViewModel.refresh()
    }

    companion object {
        /** Opens the delivery address picker from home. */
        @JvmStatic
        fun showLocationPicker(fragment: HomeNewFragment) {
            fragment.navigateSafeWithDefaults(R.id.homeLayoutFragment, R.id.selectAddressFragment)
        }
    }
    var loginStatus: UserRepository.LoginStatus? = null
    private var activeDialog: AlertDialog? = null

    /**
     * Runs on startup and from every no-argument callback below, so a change seen by the home
     * content triggers the same full reload.
     */
    fun reloadHome() {
        if (UserRepository.isLoggedIn()) {
            // Order advice is fetched at most once per view model, since the loaded flag lives in
            // the activity-scoped homeViewModel.
            if (!homeViewModel.isOrderAdviceLoaded) {
                homeViewModel.getOrderAdvice()
            }
            locationViewModel.refreshLocation()
            locationViewModel.disposeLocation()
            homeViewModel.getUserFromServer()
        }
        // The flag is raised before the busy check; when a load is already running it is lowered
        // again and no second load starts.
        homeViewModel.isRefreshing.value = true
        if (homeViewModel.isBusy) {
            homeViewModel.isRefreshing.value = false
            return
        }
        // The completion lambda lowers the flag, so the refresh indicator lasts exactly as long as
        // the content load.
        homeViewModel.loadContent(ContentRepository.homeContent) {
            homeViewModel.isRefreshing.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            it.applicationContext.getString(2132017926)
            listOf<Tracker>(
                AppTracker(it),
                ActivityTracker(it, 4),
                ActivityTracker(it, 3),
                ActivityTracker(it, 1),
                ActivityTracker(it, 2)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is Compose; passing the fragment lets HomeNewScreen call its callbacks
        // and navigation helpers.
        return ComposeView(requireContext()).apply {
            setContent {
                ForeAppTheme {
                    HomeNewScreen(
                        fragment = this@HomeNewFragment,
                        homeViewModel = homeViewModel,
                        topupViewModel = giftViewModel,
                        catalogViewModel = catalogLoaderViewModel,
                        loginViewModel = authViewModel,
                        locationViewModel = locationViewModel,
                        notificationViewModel = notificationViewModel,
                        purchasableViewModel = purchasableViewModel,
                        cartViewModel = cartViewModel,
                        bannerViewModel = bannerViewModel
                    )
                }
            }
        }
    }

    /**
     * Final teardown: after dispose, the timer container can no longer hold subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleDisposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleDisposables.clear()
        compositeDisposable.clear()
    }

    /**
     * Stops the periodic refresh while the screen is not in the foreground; onResume starts a new
     * one.
     */
    override fun onPause() {
        super.onPause()
        lifecycleDisposables.clear()
    }

    override fun onResume() {
        super.onResume()

        val lasApiHit = 60L

        // Both the initial delay and the period are 60 seconds on the main thread, so refreshes
        // fire 60 s, 120 s, 180 s after resume; an exception from refresh reaches the empty error
        // handler and ends this timer until the next resume.
        val observer = Observable.interval(lasApiHit, lasApiHit, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe({ homeViewModel.refresh() }, {})
        lifecycleDisposables.add(observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inboxEnabled = InboxManager.isEnabled
        // With no inbox client the unread count falls back to 0, so the header still gets a state.
        val count = InboxManager.client?.inboxMessageUnreadCount ?: 0
        homeViewModel.headerState.value = HomeInboxBannerState(count, inboxEnabled)

        // Example: services on, never asked, no permission gives the first prompt; otherwise the
        // fine prompt wins when shouldShow is true, else the background prompt is used only while
        // permission is still missing, and each shows only when isDue says so.
        if (LocationRepository.isLocationServiceOn()
            && !LocationRepository.isLocationAsked()
            && !LocationRepository.hasLocationPermission()
        ) {
            if (locationPermissionHelper.isDue(view.context, 2131363683)) {
                locationPermissionHelper.show(view.context, 2131363683)
            }
        } else {
            when {
                fineLocationPermission.shouldShow() -> {
                    if (fineLocationPermission.isDue(view.context, 2131363683)) {
                        fineLocationPermission.show(view.context, 2131363683)
                    }
                }

                !LocationRepository.hasLocationPermission() -> {
                    if (backgroundLocationPermission.isDue(view.context, 2131363683)) {
                        backgroundLocationPermission.show(view.context, 2131363683)
                    }
                }
            }
        }

        // The flag is reset before showing, so the dialog appears once per time the repository
        // sets it, not on every view creation.
        if (UserRepository.showDeactivatedModal) {
            UserRepository.showDeactivatedModal = false
            context?.let {
                val dialogModal = DeactivatedAccountModal(it)
                dialogModal.setBackgroundColor(ContextCompat.getColor(it, R.color.white))

                val dialog = androidx.appcompat.app.AlertDialog.Builder(it)
                    .setView(dialogModal)
                    .create()
                dialog.show()

                // The close button is the dialog's own way out; it dismisses the dialog built just
                // above.
                dialogModal.setOnClickCloseButton {
                    dialog.dismiss()
                }
            }
        }
        // Both view models are initialised before any observer is bound or load started, so those
        // calls see a set-up model.
        homeViewModel.init(context = requireContext())
        locationViewModel.init(context = requireContext())
        // Event subscriptions go into compositeDisposable and so end in onDestroyView.
        homeViewModel.subscribeToEvents(compositeDisposable)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // re-creating the view does not stack duplicates.
        homeViewModel.locationState.observe(viewLifecycleOwner, locationObserver)
        homeViewModel.bannerState.observe(viewLifecycleOwner, bannerObserver)
        homeViewModel.notificationState.observe(viewLifecycleOwner, notificationObserver)
        homeViewModel.cartState.observe(viewLifecycleOwner, cartObserver)
        homeViewModel.newUserVoucherInfo.observe(viewLifecycleOwner, HomeNewObserver(this, 0))
        homeViewModel.versionLiveData.observe(viewLifecycleOwner, HomeNewObserver(this, 1))
        homeViewModel.notifications.observe(viewLifecycleOwner, HomeNewObserver(this, 2))
        homeViewModel.loginStatus.observe(viewLifecycleOwner, HomeNewObserver(this, 3))
        homeViewModel.refresh()
        homeViewModel.loadContent(ContentRepository.homeContent, null)
        homeViewModel.subscribeToLocationChanges()
        // Profile, order advice, subscription and gift data are fetched only for a logged-in user.
        if (UserRepository.isLoggedIn()) {
            homeViewModel.getUserFromServer()
            homeViewModel.loadProfileDetail() // the greeting and points
            locationViewModel.disposeLocation()
            bannerViewModel.refresh()
            homeViewModel.getOrderAdvice()
            // The subscription's status decides home's subscription card (SubscriptionStateHandler).
            coffee.fore2.fore.data.repository.SubscriptionRepository.fetch(coffee.fore2.fore.viewmodel.SubscriptionStateHandler(homeViewModel, 2), coffee.fore2.fore.viewmodel.SubscriptionStateHandler(homeViewModel, 3), true)
            if (FeatureFlags.isEnabled("gift_voucher")) giftViewModel.getGifts() // refresh gift data
        }
        // The version check runs only while the comparison is still UNDEFINED, so it happens once
        // per activity-scoped view model rather than on every view creation.
        if (homeViewModel.versionComparison.value == VersionComparison.UNDEFINED) {
            homeViewModel.checkVersion()
        }
        homeViewModel.refresh()
        homeViewModel.getBanners()
        homeViewModel.getCart()

        // Each inbox update rebuilds the header from the current unread count and enabled flag;
        // errors are ignored.
        compositeDisposable.add(
            InboxManager.updates.subscribe({
                homeViewModel.headerState.value =
                    HomeInboxBannerState(InboxManager.client?.inboxMessageUnreadCount ?: 0, InboxManager.isEnabled)
            }, {})
        )
        // The coffee package data is refreshed only when its feature flag is on; the completion
        // lambda is empty.
        if (FeatureFlags.isEnabled("fore_coffee_package")) {
            // refresh foreCoffeeBundle data
            purchasableViewModel.refresh(onComplete = { })
        }

        // The full reload is passed to AppUtils.runLater instead of running inline, after the
        // loads started above.
        AppUtils.runLater {
            reloadHome()
        }
    }

    val onLocationCallback: () -> Unit = { reloadHome() }

    /** A banner tapped on the home screen (HomeCallback kind 3): opened as any banner tap (kind 0). */
    fun onLocationCallback(banner: models.Banner) = HomeCallback(this, 0).invoke(banner)

    /** The expired-package dialog has closed: the package state is fetched again for the home. */
    fun onActivePackageDialogDismissed() {
        // The completion lambda is empty; the refreshed state reaches the screen through the view
        // model.
        purchasableViewModel.refresh(onComplete = { })
    }
    /**
     * Each of these callbacks performs the same reloadHome, whatever part of the home content
     * fires it.
     */
    val onBannerCallback: () -> Unit = { reloadHome() }
    val onNotificationCallback: () -> Unit = { reloadHome() }
    val onGiftCallback: () -> Unit = { reloadHome() }
    val onPurchasableCallback: () -> Unit = { reloadHome() }
    val onAuthCallback: () -> Unit = { reloadHome() }
    private val onAuthCallbackAlt: () -> Unit = { reloadHome() }
    /**
     * Registered in onViewCreated; their bodies ignore every value they receive.
     */
    private val cartObserver = Observer<Any?> { }
    private val notificationObserver = Observer<Any?> { }
    private val bannerObserver = Observer<Any?> { }
    private val locationObserver = Observer<Any?> { }
}
