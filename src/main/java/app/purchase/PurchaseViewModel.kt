/*
 * Holds the state of the package purchase screen: the package list, the selected package, the
 * active order, its expiry date and the usage history. resultMediator combines the active order
 * and the selected package through ModelCallback into a PackageStatus of active flag and price,
 * and republishes it when either source changes. startOrder shows the repository's active model
 * and then asks for the "order" lookup through DeliveryCallback. That callback retries with
 * "delivery" on failure and finally sets an empty active model. On success it sets activeOrder and
 * moves expiryDate to one day past the order's end date.
 */
package app.purchase

import android.app.Application
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.callbacks.DateUtils
import app.dravotia.ResultHandler
import api.ApiRequest
import app.network.handlers.ResponseListener
import uimodel.PackageStatus
import purchasable.PackageTransactionHistory
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.ResultHandler as ScreenCallback
import coffee.fore2.fore.network.EndpointManager
import java.util.Calendar

class PurchaseViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    val packageList = MutableLiveData<List<PurchasableModel>>()
    val packageListData: MutableLiveData<List<PurchasableModel>> = packageList
    /** The packages as the plan fetch's result handler stores them. */
    val usageHistory: MutableLiveData<List<PurchasableModel>> get() = packageList
    val usageHistoryData: MutableLiveData<List<PurchasableModel>> get() = packageList
    val selectedModel = MutableLiveData<PurchasableModel>()
    val selectedModelData: MutableLiveData<PurchasableModel> = selectedModel
    val activeOrder = MutableLiveData<PurchasableActiveModel>()
    val activeOrderData: MutableLiveData<PurchasableActiveModel> = activeOrder
    val repository: PurchasableRepository = PurchasableRepository
    val resultMediator = MediatorLiveData<PackageStatus>()
    /**
     * -1 means no package is chosen; loadPackages then selects a new empty PurchasableModel,
     * because getOrNull returns null for that index.
     */
    var selectedIndex = -1
    var expiryDate: Calendar = DateUtils.getCalendarInstance("getInstance(...)")
    val lastDate = MutableLiveData<PackageTransactionHistory>()
    val lastDateData: MutableLiveData<PackageTransactionHistory> = lastDate
    val context: Context = getApplication<Application>().baseContext
    val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    init {
        resultMediator.addSource(activeOrderData, Observer(ModelCallback(this, 0)))
        resultMediator.addSource(selectedModelData, Observer(ModelCallback(this, 1)))
    }

    fun publishState(purchasableActiveModel: PurchasableActiveModel, purchasableModel: PurchasableModel) {
        // Active is the negation of isInactive, and the price comes only from the selected
        // package.
        val isActive = !purchasableActiveModel.isInactive
        val pack = PackageStatus()
        pack.active = isActive
        pack.price = purchasableModel.price
        resultMediator.setValue(pack)
    }

    fun startOrder() {
        // With the flag off nothing is loaded, and activeOrder keeps its previous value.
        if (!FeatureFlags.isFlagEnabled("fore_coffee_package")) {
            return
        }
        val purchasableActiveModel = PurchasableActiveModel()
        activeOrder.setValue(PurchasableRepository.activeModel)
        repository.fetchActiveOrders("order", DeliveryCallback(this, purchasableActiveModel, 0))
    }

    fun loadUsageHistory(i: Int) {
        // The response goes to a ResultHandler holding a fresh PackageTransactionHistory; nothing
        // is sent when apiClient is null.
        val resultHandler = ResultHandler(8, this, PackageTransactionHistory())
        val callbackHandler = ResponseCallbackHandler(resultHandler, 4)
        val apiRequest = ApiRequest(RequestMethod.GET, "fore-package/usage/history/$i")
        apiRequest.setListener(ResponseListener(callbackHandler))
        EndpointManager.apiClient?.add(apiRequest)
    }

    fun loadPackages() {
        // The repository's list is shown first, and the selected package is taken from it before
        // fetchPlans asks for fresh data; for example, selectedIndex 2 with a three-item list
        // picks the third package.
        packageList.setValue(PurchasableRepository.purchasableList)
        val list = packageList.value
        var purchasableModel = list?.getOrNull(selectedIndex)
        if (purchasableModel == null) {
            purchasableModel = PurchasableModel()
        }
        selectedModel.setValue(purchasableModel)
        repository.fetchPlans(ScreenCallback(this, 21))
    }
}
