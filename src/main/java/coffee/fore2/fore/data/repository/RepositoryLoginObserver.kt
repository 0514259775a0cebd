/*
 * Routes repository change events (login status changes, store and address changes, permission
 * results and stream errors) to the matching cache reset, refresh or log call, and downloads
 * splash videos. Each instance carries an index that picks one branch in test (used as a filter)
 * or accept (used as a consumer), so one class serves every stream. The companion holds one shared
 * instance per index, with alias fields pointing at the same objects, so subscribers under either
 * name get identical behaviour. Most branches write directly to other repositories' shared state,
 * so what they do depends on when the matching stream emits.
 */
package coffee.fore2.fore.data.repository

import android.content.Context
import android.os.Environment
import android.util.Log

import coffee.fore2.fore.data.model.SubscriptionCartModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.viewmodel.VideoStoreCartAction
import coffee.fore2.fore.viewmodel.ViewModelAction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.PermissionModel
import app.model.SplashVideoModel
import referral.ReferralInfo
import referral.ReferralSummary
import app.core2.SplashVideoDao
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

/**
 * Stateless apart from the immutable index; an index with no matching branch falls through to the
 * else branches of test and accept.
 */
class RepositoryLoginObserver(
    @JvmField val index: Int
) : Consumer<Any>, Predicate<Any> {

    /**
     * Filter for permission streams: passes an item only when location permission has been granted
     * and no location is known yet, so a location request runs at most until one arrives.
     */
    override fun test(from: Any): Boolean {
        when (index) {
            // Expects a PermissionModel; any other type throws ClassCastException because this
            // branch has no Boolean check.
            12 -> {
                val value: PermissionModel = (from as PermissionModel)
                return if (value.isLocation && value.status)
                    if (LocationRepository.lastLocation == null) true else false
                else
                    false
            }
            else -> {
                // The permission result stream (index 14) sends whether every permission was granted.
                if (from is Boolean) return from && LocationRepository.lastLocation == null
                // Any value that is neither Boolean nor PermissionModel throws ClassCastException
                // here.
                val value: PermissionModel = (from as PermissionModel)
                return if (value.isLocation && value.status)
                    if (LocationRepository.lastLocation == null) true else false
                else
                    false
            }
        }
    }

    /**
     * Performs the side effect chosen by index; the input is cast to the type that index's stream
     * emits, so a wrong pairing throws ClassCastException.
     */
    @Override
    override fun accept(from: Any) {
        when (index) {
            // On logout, drops cached addresses and sets the selected address id to 0.
            0 -> {
                val value = from as UserRepository.LoginStatus?
                if (value === UserRepository.LoginStatus.NOT_LOGIN) {
                    // Clear addresses cache
                    AddressRepository.addresses.clear()
                    AddressRepository.setSelectedAddressId(0)
                }
            }
            // Any store change also clears the courier code, so the cart holds no courier until
            // one is set again.
            2 -> {
                val value = from as Int
                CartRepository.cartData.storeId = value
                CartRepository.setCourierCode("")
            }
            // Same as the store case: a new address id clears the chosen courier.
            4 -> {
                val value = from as Int
                CartRepository.setAddressId(value)
                CartRepository.setCourierCode("")
            }
            // Ignores its input. Example: cart quantity 0 and selected payment id 7, with 7 in
            // allowedPlanIds, replaces the cart with SubscriptionCartModel(7); a non-empty cart or
            // an id not in the list leaves it alone.
            25 -> {
                val count: Int = SubscriptionRepository.cart.quantity
                val paymentId = PaymentRepository.selectedPaymentId
                if (count == 0 && paymentId in SubscriptionRepository.allowedPlanIds) {
                    SubscriptionRepository.cart = SubscriptionCartModel(paymentId)
                }
            }
            // Error branches only log to Sentry under a fixed tag; when the Throwable has no
            // message, the fallback text is logged instead. Indexes 5 and 7 log the same tag and
            // text.
            5 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Cart Repository",
                    value.message ?: "Voucher repository address changed error!"
                )
            }
            1 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Address Repo",
                    value.message ?: "Error when address repository receive login status changed!"
                )
            }
            11 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Loyalty Repository",
                    value.message ?: "Login Status changed error!"
                )
            }
            9 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Gift Voucher Repository",
                    value.message ?: "Login Status changed error!"
                )
            }
            21 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Purchasable Repository",
                    value.message ?: "Login Status changed error!"
                )
            }
            3 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Cart Repository",
                    value.message ?: "Voucher repository store changed error!"
                )
            }
            7 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Cart Repository",
                    value.message ?: "Voucher repository address changed error!"
                )
            }
            // On logout, the gift voucher cart is re-initialised.
            8 -> {
                val value = from as UserRepository.LoginStatus?
                if (value === UserRepository.LoginStatus.NOT_LOGIN) {
                    GiftVoucherRepository.initCartData()
                }
            }
            // Input must be a non-null LoginStatus. Logout sets the selected payment id to 0;
            // login refetches payment methods only when a country has been chosen, and the result
            // callback is ignored.
            16 -> {
                val status = from as UserRepository.LoginStatus
                when (status) {
                    UserRepository.LoginStatus.NOT_LOGIN -> {
                        PaymentRepository.setSelectedPaymentId(0)
                    }
                    UserRepository.LoginStatus.LOGIN -> {
                        if (CountryRepository.countrySelected) {
                            PaymentRepository.fetchPaymentMethods(CountryRepository.selectedCountry.countryId, false) { _, _ -> }
                        }
                    }
                    else -> {}
                }
            }
            // Unlike the logout handlers, the cart is rebuilt on LOGIN.
            6 -> {
                val value = from as UserRepository.LoginStatus?
                if (value === UserRepository.LoginStatus.LOGIN) {
                    CartRepository.initCartData()
                }
            }
            20 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e("Product Repository", value.message ?: "Product repository login status changed error!")
            }
            // Both favourite maps are cleared together so the lookup by product id stays
            // consistent with the list.
            19 -> {
                val value = from as UserRepository.LoginStatus?
                if (value === UserRepository.LoginStatus.NOT_LOGIN) {
                    // Clear caches
                    FavoriteRepository.favoritesByProductId.clear()
                    FavoriteRepository.favorites.clear()
                }
            }
            // On logout, every referral field is replaced with a fresh empty object or collection
            // instead of being cleared in place.
            22 -> {
                val value = from as UserRepository.LoginStatus?
                if (value === UserRepository.LoginStatus.NOT_LOGIN) {
                    ReferralRepository.referralInfo = ReferralInfo()
                    ReferralRepository.rewardList = emptyList()
                    ReferralRepository.historyById = LinkedHashMap()
                    ReferralRepository.missionInfo = ReferralSummary()
                }
            }
            23 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Address Repo",
                    value.message ?: "Error when address repository receive login status changed!"
                )
            }
            // Ignores its input and refetches payment methods for the selected country whenever
            // the user is logged in; the result callback is ignored.
            17 -> {
                if (UserRepository.isLoggedIn()) {
                    PaymentRepository.fetchPaymentMethods(
                        CountryRepository.selectedCountry.countryId,
                        false,
                        { _, _ -> }
                    )
                }
            }
            26 -> {
                val status = from as UserRepository.LoginStatus?
                when (status) {
                    UserRepository.LoginStatus.LOGIN -> {
                        // Only makes sure the repository is loaded
                        UserRepository.pinStatus
                    }
                    else -> {}
                }
            }
            // Besides zeroing pendingCount, 0 is pushed through pendingCountSubject so current
            // subscribers see the reset, which writing the field alone would not give them.
            27 -> {
                val status = from as UserRepository.LoginStatus?
                if (status == UserRepository.LoginStatus.NOT_LOGIN) {
                    VoucherRepository.vouchers.clear()
                    VoucherRepository.pendingCount = 0
                    VoucherRepository.pendingCountSubject.onNext(0)
                }
            }
            18 -> {
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Payment Repository",
                    value.message ?: "Error when Payment Repository receive login status changed!"
                )
            }
            // On logout, loyalty info becomes a new empty LoyaltyInfoModel.
            10 -> {
                val status = from as UserRepository.LoginStatus?
                if (status === UserRepository.LoginStatus.NOT_LOGIN) {
                    SharedRepositoryState.loyaltyInfo = LoyaltyInfoModel()
                }
            }
            // Indexes 13 and 15 both ignore their input and ask for the last location, with false
            // passed to requestLastLocation.
            13 -> {
                LocationRepository.requestLastLocation(false)
            }
            15 -> {
                LocationRepository.requestLastLocation(false)
            }
            else -> {
                // Catches indexes 24 and 28 and any other index not listed above; the input must
                // be a Throwable.
                val value = from as Throwable
                SentryLogcatAdapter.e(
                    "Voucher Repo",
                    value.message ?: "Error when voucher repository receive login status changed!"
                )
            }
        }
    }

    companion object {
        /**
         * Must be assigned before first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var splashVideoDao: SplashVideoDao

        @JvmField
        val loginResetter: RepositoryLoginObserver = RepositoryLoginObserver(0)

        @JvmField
        val addressErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(1)

        @JvmField
        val cartStoreChangeHandler: RepositoryLoginObserver = RepositoryLoginObserver(2)

        @JvmField
        val cartStoreErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(3)

        @JvmField
        val cartAddressChangeHandler: RepositoryLoginObserver = RepositoryLoginObserver(4)

        @JvmField
        val voucherErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(5)

        @JvmField
        val cartLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(6)

        @JvmField
        val cartLoginErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(7)

        @JvmField
        val giftVoucherLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(8)

        @JvmField
        val giftVoucherErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(9)

        @JvmField
        val loyaltyLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(10)

        @JvmField
        val loyaltyErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(11)

        @JvmField
        val permissionFilter: RepositoryLoginObserver = RepositoryLoginObserver(12)

        @JvmField
        val permissionHandler: RepositoryLoginObserver = RepositoryLoginObserver(13)

        @JvmField
        val permissionUpdateFilter: RepositoryLoginObserver = RepositoryLoginObserver(14)

        @JvmField
        val permissionUpdateHandler: RepositoryLoginObserver = RepositoryLoginObserver(15)

        @JvmField
        val paymentLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(16)

        @JvmField
        val paymentCountryHandler: RepositoryLoginObserver = RepositoryLoginObserver(17)

        @JvmField
        val paymentErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(18)

        @JvmField
        val favoriteLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(19)

        @JvmField
        val productErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(20)

        @JvmField
        val purchasableErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(21)

        @JvmField
        val sessionLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(22)

        @JvmField
        val addressLoginErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(23)

        @JvmField
        val subscriptionPaymentHandler: RepositoryLoginObserver = RepositoryLoginObserver(25)

        @JvmField
        val userLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(26)

        @JvmField
        val voucherLoginHandler: RepositoryLoginObserver = RepositoryLoginObserver(27)

        @JvmField
        val voucherLoginErrorReporter: RepositoryLoginObserver = RepositoryLoginObserver(28)

        // The same observers under the names their subscribers use.
        @JvmField val cartCountUpdater = cartStoreChangeHandler
        @JvmField val cartErrorReporter = cartStoreErrorReporter
        @JvmField val cartTotalUpdater = cartAddressChangeHandler
        @JvmField val cartFailureReporter = voucherErrorReporter
        @JvmField val statusRepoUpdater = cartLoginHandler
        @JvmField val cartRecoveryReporter = cartLoginErrorReporter
        @JvmField val subscriptionCartUpdater = subscriptionPaymentHandler
        /**
         * errorHandler is a separate instance with index 24, which accept handles in its else
         * branch; defaultErrorConsumer points to the same instance.
         */
        @JvmField val errorHandler = RepositoryLoginObserver(24)
        @JvmField val defaultErrorConsumer = errorHandler
        @JvmField val loyaltyResetter = loyaltyLoginHandler
        @JvmField val voucherCleanup = giftVoucherLoginHandler
        @JvmField val productCacheResetter = favoriteLoginHandler
        @JvmField val productStateResetter = sessionLoginHandler
        @JvmField val addressRepoErrorReporter2 = addressLoginErrorReporter
        @JvmField val testerForSpinner = permissionFilter
        @JvmField val pinStatusResetter = permissionHandler
        @JvmField val subscriptionStatusHandler = permissionUpdateFilter
        @JvmField val loginPaymentHandler = permissionUpdateHandler

        /** The login status stream the repositories clear their caches on. */
        @JvmStatic
        val loginStatus get() = UserRepository.loginStatusSubject

        @JvmStatic
        fun fetchSplashVideoInfo(onSuccess: VideoStoreCartAction, onFailure: ViewModelAction) {
            CoroutineScope(Dispatchers.IO).launch {
            }

        }

        /**
         * Passes straight through to SplashVideoRepository.checkVideos.
         */
        @JvmStatic
        fun checkSplashVideos(context: Context, files: List<SplashVideoModel>) {
            SplashVideoRepository.checkVideos(context, files)
        }

        /**
         * Downloads a splash video to the app's external downloads directory and records it once
         * the file is fully written. The download runs on the calling thread and blocks it until
         * the copy finishes or fails.
         */
        @JvmStatic
        fun downloadVideo(splashVideoModel: SplashVideoModel, context: Context) {
            val fileUrl = splashVideoModel.file
            val fileName = fileUrl.substringAfterLast('/')
            
            // App-specific downloads directory
            val appSpecificDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // getExternalFilesDir returns null when external storage is unavailable; in that case
            // nothing is downloaded and nothing is reported.
            appSpecificDirectory?.let {
                if (!it.exists()) it.mkdirs()
                val theFile = File(it, fileName)
                try {
                    Log.d("Download", "Starting download to app-specific directory: ${theFile.absolutePath}")
                    val url = URL(fileUrl)
                    val connection = url.openConnection()
                    // Connect and read timeouts are 15000 ms each; a stall longer than that throws
                    // and is handled as a failed download.
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000
                    // use closes both streams even when the copy throws, so the delete below can
                    // remove the partly written file.
                    connection.inputStream.use { input ->
                        FileOutputStream(theFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                    Log.d("Download", "App-specific download completed for: $fileName")
                    // The record is inserted only after the copy returns without error, so the
                    // repository never lists a file that failed to download.
                    CoroutineScope(Dispatchers.IO).launch {
                        SplashVideoRepository.insertDownloadedVideo(splashVideoModel)
                    }
                } catch (e: IOException) {
                    // MalformedURLException and timeouts are IOExceptions and land here; any other
                    // exception goes to the next handler. Both handlers log and then delete a
                    // partial file.
                    SentryLogcatAdapter.e("Download", "IOException during app-specific download for $fileName", e)
                    if (theFile.exists()) {
                        theFile.delete()
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("Download", "Generic exception during app-specific download for $fileName", e)
                    if (theFile.exists()) {
                        theFile.delete()
                    }
                }
            }
        }
    }
}
