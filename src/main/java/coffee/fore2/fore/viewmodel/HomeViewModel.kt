package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import storage.FileDirs
import coffee.fore2.fore.compose.SubsHomeItemState
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.compose.screens.NewUserVoucherTooltipState
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VersionComparison
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.ApiResponseHandler3
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import coffee.fore2.fore.utils.EmptyUtils
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import files.TextFiles
import app.model.TimestampedEntry
import org.json.JSONObject
import parsing.EntryParser
import api.ApiRequest
import app.network.handlers.ResponseListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import coffee.fore2.fore.viewmodel.SubscriptionStateHandler
import coffee.fore2.fore.data.model.HomeNewUserVoucherModel

/**
 * Holds the home screen's Compose state and LiveData, and trims the stored entry file to the last
 * seven days when the view model is created.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    var baseContext: Context = getApplication<Application>().baseContext

    val isLoading = mutableStateOf(false)
    val homeInboxBannerState = mutableStateOf(HomeInboxBannerState(0, false))
    val storyState = mutableStateOf(SubsHomeItemState())
    val storyList = mutableStateOf(listOf<Any>())
    val isGuest = mutableStateOf(false)
    val orderList = mutableStateOf(listOf<Any>())

    var locationRequested = false
    var profileRequested = false
    var notificationsRequested = false
    var ongoingOrdersRequested = false

    var orderMethod: OrderMethod? = null

    val pageCount = mutableStateOf(0)
    val aboutState = mutableStateOf(HomeCheckoutFloatState("", "", false))
    val messageState = mutableStateOf(NewUserVoucherTooltipState(false, ""))
    val referralFlags = mutableStateOf(
        HomeRecommendationSectionState(
            FeatureFlags.isFlagEnabled("gift_voucher"),
            FeatureFlags.isFlagEnabled("new_referral"),
            FeatureFlags.isFlagEnabled("new_referral_sg"),
            FeatureFlags.isFlagEnabled("referral_v2"),
            FeatureFlags.isFlagEnabled("fore_subscription")
        )
    )
    /** The feature list can arrive after this view model is made: the referral flags are read again then. */
    private val flagUpdates = FeatureFlags.flagUpdates.subscribe {
        referralFlags.value = HomeRecommendationSectionState(
            FeatureFlags.isFlagEnabled("gift_voucher"),
            FeatureFlags.isFlagEnabled("new_referral"),
            FeatureFlags.isFlagEnabled("new_referral_sg"),
            FeatureFlags.isFlagEnabled("referral_v2"),
            referralFlags.value.showSubsRecommendation
        )
    }

    override fun onCleared() {
        flagUpdates.dispose()
        locationUpdates?.dispose()
    }
    val lastSeenText = mutableStateOf("")

    val profile = mutableStateOf(ProfileModel())

    /** The home header's greeting for the signed-in user; empty shows the default text. */
    val greeting = mutableStateOf("")

    /** The home header's loyalty points (user/profile/detail). */
    val loyaltyState = mutableStateOf(home.LoyaltyState())

    val loggedInLiveData = MutableLiveData<Boolean>()

    val loginStatusLiveData = MutableLiveData<LoginStatus>()
    val loginStatus: LiveData<LoginStatus> get() = loginStatusLiveData

    val notificationLiveData = MutableLiveData<Int>()
    val notifications: LiveData<Int> get() = notificationLiveData

    private val ordersLiveData = MutableLiveData<List<Any>>()
    val orders: LiveData<List<Any>> get() = ordersLiveData

    val eventBus = EmptyUtils()

    /** Set while the home decoration (wallpaper story) loads; its new-user voucher; the unreviewed order the home story points at (0 for none). */
    var isLoadingDecor = false
    val newUserVoucherInfo = MutableLiveData<HomeNewUserVoucherModel>()
    val unreviewedOrderId = MutableLiveData(0)

    val versionLiveData = MutableLiveData(VersionComparison.UNDEFINED)
    val version: LiveData<VersionComparison> get() = versionLiveData


    init {
        // An unreadable or missing file yields an empty list, so the write below then leaves the
        // file empty.
        val entries: List<TimestampedEntry> = try {
            EntryParser.parse(
                TextFiles.read(File(FileDirs.activityFileDir, "blocked_template.txt"))
            )
        } catch (e: Exception) {
            emptyList()
        }
        // keep only the entries of the last seven days and write them back
        val now = Calendar.getInstance().timeInMillis
        // An entry is kept while its whole-day age is below 7, so one 6 days and 23 hours old
        // stays and one 7 days old is dropped.
        val messageList = entries.filter {
            val then = it.timestamp.timeInMillis
            val diff = now - then
            (TimeUnit.MILLISECONDS.toDays(diff) < 7)
        }
        // Each kept entry is written on its own line, ending in a newline; an empty list writes an
        // empty file.
        TextFiles.write(
            File(FileDirs.activityFileDir, "blocked_template.txt"),
            messageList.joinToString("") { it.toString() + "\n" }
        )
    }

    fun loadNotifications() {
        // Set before the request is queued, so the flag means a request was sent, not that it
        // finished.
        notificationsRequested = true

        val options = UiActionHandler(10)

        val httpRequest = ApiRequestFactory.post("user/notif", JSONObject())
        httpRequest.setResponseListener(ResponseListener(options))
        // If the request queue is null the request is silently dropped while the flag stays set.
        EndpointManager.apiClient?.add(httpRequest)
    }
    /**
     * Without a location the body is empty, and the country id is sent only together with
     * coordinates.
     */
    fun loadWallpaperStory(location: Location?, action: WallpaperStoryCallback?) {
        locationRequested = true
        isLoadingDecor = true

        val options = ResponseHandler2(2, this, action)
        val countryId = CountryRepository.selectedCountry.id

        val requestBody = mutableMapOf<String,String>()
        location?.let {
            requestBody["lat"] = it.latitude.toString()
            requestBody["long"] = it.longitude.toString()
            requestBody["country_id"] = countryId.toString()
        }
        val httpRequest = ApiRequestFactory.get("wallpaper/story", requestBody)
        httpRequest.setResponseListener(ResponseListener(ApiResponseHandler2(options, 20)))
        EndpointManager.apiClient?.add(httpRequest)
    }
    fun showMessage(message: String, visible: Boolean) {
        messageState.value = NewUserVoucherTooltipState(visible, message)
    }

    fun loadOngoingOrders() {
        val options = ApiResponseHandler3(
            2,
            SubscriptionStateHandler(this, 0),
            SubscriptionStateHandler(this, 1)
        )

        val httpRequest = ApiRequest(
            RequestMethod.GET, "order/ongoing/all"
        )
        httpRequest.setResponseListener(ResponseListener(options))
        EndpointManager.apiClient?.add(httpRequest)
    }
    fun loadProfileDetail() {
        profileRequested = true
        // The timestamp comes from the voucher repository's clock and is formatted in the selected
        // language's locale.
        val nowDate = VoucherRepository.now.time
        val nowString: String = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.forLanguageTag(LanguageHelper.selectedLanguageCode)
        ).format(nowDate)

        val options = ApiResponseHandler2(ProfileDetailCallback(this, 0), 19)

        val requestParams = mutableMapOf<String, String>()
        // Skips the last_seen parameter if formatting produced an empty string.
        if (nowString.isNotEmpty()) {
            requestParams["last_seen"] = nowString
        }

        val httpRequest = ApiRequestFactory.get(
            "user/profile/detail", requestParams
        )
        httpRequest.setResponseListener(ResponseListener(options))
        EndpointManager.apiClient?.add(httpRequest)
    }

    fun refreshLoginState() {
        // The location permission result is posted to loggedInLiveData, and only when it differs
        // from the current value, so observers are not woken for repeats.
        val locationPermitted = PermissionHelper.hasAnyLocationPermission()
        if (locationPermitted != loggedInLiveData.value) {
            loggedInLiveData.setValue(locationPermitted)
        }

        val sp = UserRepository.sharedPreferences
        val status = UserRepository.loginStatus
        loginStatusLiveData.setValue(status)

        // Guest mode is exactly the NOT_LOGIN status; any other status counts as not a guest.
        isGuest.value = status == LoginStatus.NOT_LOGIN

        profile.value = UserRepository.profile

        // The pending count from the voucher repository is what feeds the notification badge.
        notificationLiveData.setValue(VoucherRepository.pendingCount)
    }

    // The home screen's loading entry points (called by HomeNewFragment).

    /** Set once the ongoing orders (the home's order advice) were requested after a login. */
    var isOrderAdviceLoaded = false

    /** True while a pull-to-refresh of the home screen runs. */
    val isRefreshing = MutableLiveData(false)

    /** Whether a load is still running, so a new refresh would repeat it. */
    val isBusy: Boolean get() = isLoading.value || isLoadingDecor

    /** The inbox button state of the home header. */
    val headerState get() = homeInboxBannerState

    /** The device location, the home banners, the pending notification count and the current cart. */
    val locationState = MutableLiveData<Location>()
    val bannerState = MutableLiveData<List<banner.Banner>>()
    val notificationState: LiveData<Int> get() = notifications
    val cartState = MutableLiveData<coffee.fore2.fore.data.model.CartModel>()

    // The home screen's states under the names the compiled home content (ScreenContentLambda)
    // reads them by.
    /** Whether the user is signed in (see loggedInLiveData). */
    val isLoggedIn get() = loggedInLiveData
    val inboxBannerState get() = homeInboxBannerState
    /** The greeting's name text (see greeting). */
    val displayName get() = greeting
    /** Which recommendation sections (gift voucher, referrals, subscription) the home shows. */
    val recommendationState get() = referralFlags
    /** The floating checkout bar (see aboutState). */
    val checkoutFloatState get() = aboutState
    /** The voucher status texts shown on the home screen; empty until some are set. */
    val voucherList = mutableStateOf<List<Any?>>(emptyList())
    /** The gift vouchers chosen on the home screen; empty until some are chosen. */
    val selectedGiftVouchers = mutableStateOf<List<Any?>>(emptyList())
    /** The id the home action bar refers to (0 for none). */
    val actionBarReference = mutableStateOf(0)
    /** Whether the home gift-voucher check is on. */
    val isGiftValidateEnabled = mutableStateOf(false)
    /** The home bottom sheet, hidden until shown. */
    val bottomSheetState = mutableStateOf(coffee.fore2.fore.compose.screens.BottomSheetState())

    /** How the installed version compares with the server's (UNDEFINED until [checkVersion] answers). */
    val versionComparison: LiveData<VersionComparison> get() = version

    fun init(context: Context) {
        baseContext = context
    }

    fun getOrderAdvice() {
        isOrderAdviceLoaded = true
        loadOngoingOrders()
    }

    fun getUserFromServer() {
        UserRepository.fetchProfile { refreshLoginState() }
    }

    fun refresh() = refreshLoginState()

    /** Loads the content set [content] of [ContentRepository] (the home: login state, story); [onDone] runs after the requests are sent. */
    fun loadContent(content: String, onDone: (() -> Unit)?) {
        if (content == coffee.fore2.fore.data.repository.ContentRepository.homeContent) {
            refreshLoginState()
            loadWallpaperStory(coffee.fore2.fore.data.repository.MapRepository.lastLocation, null)
        }
        onDone?.invoke()
    }

    /** Keeps the login state fresh while [disposables] live. */
    fun subscribeToEvents(disposables: io.reactivex.rxjava3.disposables.CompositeDisposable) {
        disposables.add(UserRepository.loginStatusSubject.subscribe({ refreshLoginState() }, {}))
    }

    private var locationUpdates: io.reactivex.rxjava3.disposables.Disposable? = null

    /** Posts each new device location and reloads the home story for it. */
    fun subscribeToLocationChanges() {
        locationUpdates?.dispose()
        locationUpdates = coffee.fore2.fore.data.repository.MapRepository.locationSubject.subscribe({
            locationState.postValue(it)
            loadWallpaperStory(it, null)
        }, {})
    }

    /** The installed app's version name; empty when it can't be read. */
    val versionName: String
        get() = try {
            baseContext.packageManager.getPackageInfo(baseContext.packageName, 0).versionName ?: ""
        } catch (e: Exception) { "" }

    /**
     * Shows the terms/policy modal if the signed-in user still has terms to accept, by handing the
     * current profile to the activity's profile listener again (it opens the modal after a delay).
     */
    fun checkAndShowTermsDialog() {
        val current = coffee.fore2.fore.data.repository.UserRepository.profile
        if (current.id != 0 && (current.showTnc || current.showPolicy)) {
            coffee.fore2.fore.data.repository.UserRepository.profileSubject.onNext(current)
        }
    }

    fun checkVersion() {
        coffee.fore2.fore.data.repository.VersionRepository.getServerVersion { success, serverVersion, _ ->
            if (!success || serverVersion.isEmpty()) return@getServerVersion
            val installed = try {
                baseContext.packageManager.getPackageInfo(baseContext.packageName, 0).versionName ?: ""
            } catch (e: Exception) { "" }
            val mine = installed.split(".").map { it.toIntOrNull() ?: 0 }
            val theirs = serverVersion.split(".").map { it.toIntOrNull() ?: 0 }
            var result = VersionComparison.SAME
            for (i in 0 until maxOf(mine.size, theirs.size)) {
                val a = mine.getOrElse(i) { 0 }
                val b = theirs.getOrElse(i) { 0 }
                if (a != b) {
                    result = if (a < b) VersionComparison.OLDER else VersionComparison.NEWER
                    break
                }
            }
            versionLiveData.setValue(result)
        }
    }

    fun getBanners() {
        coffee.fore2.fore.data.repository.BannerRepository.fetchSquareBanner(
            coffee.fore2.fore.data.repository.CartRepository.getStoreId()
        ) { success, banners, _ ->
            if (success) bannerState.setValue(banners)
        }
    }

    fun getCart() {
        cartState.setValue(coffee.fore2.fore.data.repository.CartRepository.getCart())
    }

    /**
     * Reloads the content set [content] (the home's when empty, see [loadContent]); with
     * [showRefreshing] the pull-to-refresh state is on until the requests are sent.
     */
    fun refreshContent(content: String, showRefreshing: Boolean) {
        if (showRefreshing) isRefreshing.value = true
        loadContent(content.ifEmpty { coffee.fore2.fore.data.repository.ContentRepository.homeContent }) {
            if (showRefreshing) isRefreshing.value = false
        }
    }
}
