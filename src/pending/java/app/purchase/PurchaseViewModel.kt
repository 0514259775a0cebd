package app.purchase

import android.app.Application
import android.content.Context
import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.navigation.fragment.k_2
import app.callbacks.DateUtils
import app.dravotia.ResultHandler
import app.request.ApiRequest
import app.response.ResponseListener
import app.summary.PackageStatus
import app.summary.PurchasableHistorySummary
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.ScreenCallback
import com.bumptech.glide.f_2
import java.util.Calendar

class PurchaseViewModel(application: Application) : androidx.lifecycle.a_2(application) {
    val packageList = K_2<List<PurchasableModel>>()
    val packageListData: K_2<List<PurchasableModel>> = packageList
    val selectedModel = K_2<PurchasableModel>()
    val selectedModelData: K_2<PurchasableModel> = selectedModel
    val activeOrder = K_2<PurchasableActiveModel>()
    val activeOrderData: K_2<PurchasableActiveModel> = activeOrder
    val repository: PurchasableRepository = PurchasableRepository
    /**
     * Emits a fresh status whenever either the active order or the selected package changes.
     */
    val resultMediator = J_2<PackageStatus>()
    /**
     * -1 means nothing selected; getOrNull then returns null and an empty package is used.
     */
    var selectedIndex = -1
    /**
     * Starts as now and is replaced once an active order is found.
     */
    var expiryDate: Calendar = DateUtils.getCalendarInstance("getInstance(...)")
    val lastDate = K_2<Calendar>()
    val lastDateData: K_2<Calendar> = lastDate
    val context: Context = a<Application>().baseContext
    val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> = DateUtils.createSubject("create(...)")
    val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> = DateUtils.createSubject("create(...)")

    init {
        resultMediator.l(activeOrderData, k_2(23, ModelCallback(this, 0)))
        resultMediator.l(selectedModelData, k_2(23, ModelCallback(this, 1)))
    }

    fun publishState(purchasableActiveModel: PurchasableActiveModel, purchasableModel: PurchasableModel) {
        // Only the active flag and the package price reach the status.
        val isActive = !purchasableActiveModel.isInactive
        val pack = PackageStatus()
        pack.active = isActive
        pack.price = purchasableModel.price
        resultMediator.j(pack)
    }

    fun startOrder() {
        // With the flag off, neither the cached order nor the lookup is published.
        if (!FeatureFlags.isFlagEnabled("fore_coffee_package")) {
            return
        }
        val purchasableActiveModel = PurchasableActiveModel()
        // The cached active model is shown immediately, before the network result replaces it.
        activeOrder.j(PurchasableRepository.activeModel)
        // The empty model passed here becomes the published value if both lookups fail.
        repository.fetchActiveOrders("order", DeliveryCallback(this, purchasableActiveModel, 0))
    }

    fun loadUsageHistory(i: Int) {
        val resultHandler = ResultHandler(8, this, PurchasableHistorySummary())
        val callbackHandler = ResponseCallbackHandler(resultHandler, 4)
        val apiRequest = ApiRequest(RequestMethod.GET, "fore-package/usage/history/$i")
        apiRequest.setListener(ResponseListener(callbackHandler))
        // If the request queue is null the request is silently dropped.
        f_2.e?.add(apiRequest)
    }

    fun loadPackages() {
        packageList.j(PurchasableRepository.purchasableList)
        val list = packageList.d()
        // Selection is restored by index against the freshly loaded list, so a reordered list can
        // pick a different package.
        var purchasableModel = list?.getOrNull(selectedIndex)
        if (purchasableModel == null) {
            purchasableModel = PurchasableModel()
        }
        selectedModel.j(purchasableModel)
        repository.fetchPlans(ScreenCallback(this, 21))
    }
}
