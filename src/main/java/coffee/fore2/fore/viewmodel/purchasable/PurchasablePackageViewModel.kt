package coffee.fore2.fore.viewmodel.purchasable

import app.appsflyer.PurchaseEventLogger
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCart
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import io.sentry.android.core.SentryLogcatAdapter
import packagestate.CartUpdate
import packagestate.PackageHistory

/**
 * Holds the package screen's state as LiveData pairs: a mutable field for writes and a read-only
 * view of the same object for observers. resultEvent combines the active package with the selected
 * package into one CartUpdate.
 */
class PurchasablePackageViewModel(application: Application) :
    AndroidViewModel(application) {

    var packageList = MutableLiveData<List<PurchasableModel>>()
    var packageListData: LiveData<List<PurchasableModel>> = packageList
    var selectedPackage = MutableLiveData<PurchasableModel>()
    var selectedPackageData: LiveData<PurchasableModel> = selectedPackage

    var activePackage = MutableLiveData<PurchasableActiveModel>()
    var activePackageData: LiveData<PurchasableActiveModel> = activePackage

    /**
     * Only some calls go through this field. fetchHistory, fetchPackageDetail, closeReminder and
     * loadingPackages are called on PurchasableRepository directly, so assigning a different
     * repository here does not redirect them.
     */
    var purchasableRepository: PurchasableRepository = PurchasableRepository
    /**
     * Recomputed whenever either the active package or the selected package changes. Each change
     * goes through publishCartState.
     */
    var resultEvent = MediatorLiveData<CartUpdate>()

    /**
     * -1 means nothing has been chosen yet. The first successful fetchAllPackages moves it to 0,
     * and later loads keep whatever index is stored here.
     */
    var selectedIndex = -1
    /**
     * Set to the active package's validUntil plus one day whenever an active package loads. Until
     * then it holds the time the view model was created.
     */
    var validUntil: Calendar = Calendar.getInstance()

    var historyList = MutableLiveData<PackageHistory>()
    var historyListData: LiveData<PackageHistory> = historyList
    /**
     * Used only to look up string resources for the error messages sent through errorSubject.
     */
    val context: Context = getApplication<Application>().baseContext
    /**
     * Emits once after a voucher is applied successfully. errorSubject carries every failure from
     * applyVoucher, including the one-day warning.
     */
    val successSubject: PublishSubject<Unit> =
        PublishSubject.create<Unit>()

    val errorSubject: PublishSubject<EndpointError> =
        PublishSubject.create<EndpointError>()

    init {
        resultEvent.addSource(
            activePackageData,
            Observer {
                // When no package is selected yet, an empty PurchasableModel stands in, so the
                // CartUpdate still gets built.
                val activeModel = it as PurchasableActiveModel
                val selected = selectedPackageData.value ?: PurchasableModel()
                publishCartState(activeModel, selected)
            }
        )

        resultEvent.addSource(
            selectedPackageData,
            Observer {
                val selected = it as PurchasableModel
                // The mirror case: a selection change with no active package loaded yet is paired
                // with an empty PurchasableActiveModel.
                val activeModel = activePackageData.value ?: PurchasableActiveModel()
                publishCartState(activeModel, selected)
            }
        )
    }

    /** Forgets the chosen package, so the next load selects the first one again. */
    fun clearSelection() {
        selectedIndex = -1
    }

    /** Reloads the packages on offer and the active package (the receipt's package upselling). */
    fun loadPaymentMethods() {
        // Both requests start independently. Neither waits for the other, and they may complete in
        // either order.
        fetchAllPackages()
        fetchActivePackage()
    }

    fun fetchAllPackages() {
        packageList.value = PurchasableRepository.loadingPackages
        // The placeholder list is shown while the request runs. With selectedIndex -1,
        // getOrNull(-1) returns null, so the selection becomes an empty model rather than
        // throwing.
        selectedPackage.value = packageList.value?.getOrNull(selectedIndex) ?: PurchasableModel()
        purchasableRepository.fetchAll { succeed, all, _ ->
            if (succeed) {
                // On failure this line is skipped, so packageList keeps showing the loading
                // placeholder.
                packageList.value = all
                if (selectedIndex < 0) {
                    selectedIndex = 0
                }
                // If the stored index is past the end of the new list, getOrNull yields null and
                // the selection falls back to an empty model. For example, index 3 on a 2-item
                // list gives an empty model.
                selectedPackage.value = packageList.value?.getOrNull(selectedIndex) ?: PurchasableModel()

            }
        }

    }


    /**
     * Queries the same "order" then "delivery" chain as fetchActivePackage, but touches no
     * LiveData. onComplete runs exactly once, with an empty model if both requests fail.
     */
    fun fetchActiveInfo(onComplete: (data: PurchasableActiveModel) -> Unit) {
        val failedInfo = PurchasableActiveModel()
        // Order packages are tried first, delivery packages as fallback
        purchasableRepository.fetchInfo("order") { succeed, data, _ ->
            if (succeed)
                onComplete(data)
            else {
                purchasableRepository.fetchInfo("delivery") { succeed, d, _ ->
                    if (succeed)
                        onComplete(d)
                    else
                        onComplete(failedInfo)
                }
            }
        }
    }

    fun fetchActivePackage() {
        // With the flag off, nothing is requested, and activePackage keeps its previous value.
        if (!FeatureFlags.isEnabled("fore_coffee_package")) return
        val failedInfo = PurchasableActiveModel()
        // Setting the placeholder also feeds resultEvent, so a CartUpdate is published for the
        // loading state.
        activePackage.value = purchasableRepository.loadingActive

        purchasableRepository.fetchInfo("order") { succeed, data, _ ->
            if (succeed) {
                activePackage.value = data
                validUntil = data.validUntil
                validUntil.add(Calendar.DATE, 1)
            } else {
                purchasableRepository.fetchInfo("delivery") { succeed, data, _ ->
                    if (succeed) {
                        activePackage.value = data
                        validUntil = data.validUntil
                        validUntil.add(Calendar.DATE, 1)
                    } else {
                        // Both lookups failed. The empty model is not active, so publishCartState
                        // reports the inactive case.
                        activePackage.value = failedInfo
                    }
                }
            }
        }
    }



    fun fetchActivePackageHistory(pageNumber: Int) {
        val failedHistory = PackageHistory()
        PurchasableRepository.fetchHistory(pageNumber) { succeed, data, _ ->
            if (succeed == true) {
                // A failed page replaces the current history with an empty PackageHistory rather
                // than keeping the earlier page.
                historyList.value = data as PackageHistory
            } else {
                historyList.value = failedHistory

            }
        }
    }

    fun applyVoucher() {
        // One-day packages are rejected before the cart is touched, and successSubject does not
        // fire.
        if (activePackageData.value?.isOneDay == true) {
            errorSubject.onNext(
                EndpointError.emit(
                    context.getString(R.string.package_one_day_warning)
                )
            )
            return
        }
        // Without an active package detail, nothing is submitted and neither subject emits.
        activePackageData.value?.detail?.let {
            val voucher = it.run {
                VoucherModel(id, description, code)
            }
            val cartRepository = CartRepository
            val newCart = cartRepository.cart.cartModel()
            // Any vouchers already on the cart are removed, so the submitted cart carries only the
            // package voucher.
            newCart.voucherNameList.let { vouchers ->
                vouchers.clear()
                vouchers.add(voucher)
            }

            // On failure the server's error is forwarded. If none is given, a generic retry
            // message is sent instead.
            cartRepository.submitCartWithoutSummary(newCart) { succeed, errorModel ->
                if (succeed) {
                    AnalyticsTracker.trackCart(cartRepository.cart)
                    val properties = HashMap<String, Any>().apply {
                        put("Voucher Code", voucher.code)
                        put("Voucher Description", voucher.description)
                    }
                    AnalyticsTracker.trackEvent("Voucher Applied", properties)

                    val eventValues = hashMapOf<String, Any>(
                        "af_content" to "User initiated checkout"

                    )
                    // Analytics run only after a successful submit, and before successSubject
                    // notifies observers.
                    AppsFlyerLib.getInstance()
                        .logEvent(PurchaseEventLogger.context, AFInAppEventType.INITIATED_CHECKOUT, eventValues)
                    successSubject.onNext(Unit)
                } else {
                    errorSubject.onNext(errorModel ?: EndpointError.emit(context.getString(R.string.terjadi_kesalahan_coba_lagi)))
                }
            }
        }
    }
    fun fetchActivePackageDetail(refresh: Boolean, onComplete: (data: PurchasableActiveDetailModel) -> Unit) {
        if (refresh) fetchActivePackage()
        val failedInfo = PurchasableActiveDetailModel()
        // The detail request uses whatever activePackage holds at this moment. !! throws a
        // NullPointerException if there is no value or its id is null.
        PurchasableRepository.fetchPackageDetail(activePackage.value?.id!!) { succeed, data, _ ->
            if (succeed == true) {
                onComplete(data as PurchasableActiveDetailModel)
            } else {
                onComplete(failedInfo)
            }
        }
    }

    fun closeReminder() {
        // A failure is only logged. Callers get no result either way.
        PurchasableRepository.closeReminder { succeed, _ ->
            if (!succeed)
                SentryLogcatAdapter.e("Close Reminder","Something wrong when attempting to close the reminder")
        }
    }

    /**
     * The first field is true when the package is inactive. In that case the name comes from
     * activeModel; otherwise it comes from the selected package. For example, with isActive false
     * the update is (true, activeModel.name, selected.price, validUntil).
     */
    private fun publishCartState(activeModel: PurchasableActiveModel, selected: PurchasableModel) {
        activeModel.run {
            this@PurchasablePackageViewModel.resultEvent.value = CartUpdate(
                !isActive,
                if (!isActive) activeModel.name else selected.name,
                selected.price,
                this@PurchasablePackageViewModel.validUntil

            )
        }
    }

    /** Reloads the active package and its info (as the home screen does); [onComplete] runs with the info's answer. */
    fun refresh(onComplete: () -> Unit) {
        fetchActivePackage()
        // onComplete waits only for the info chain. The fetched info is dropped, and completion
        // says nothing about whether activePackage has updated yet.
        fetchActiveInfo { onComplete() }
    }
}
