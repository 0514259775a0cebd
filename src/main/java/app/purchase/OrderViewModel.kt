/*
 * Keeps the order shown on the package receipt screen and loads it from the server by id.
 * initialize shows the order it is given at once and then calls loadOrder. loadOrder first shows
 * any cached copy from PurchasableRepository.orderCache, sets loading, and queues a GET request
 * for fore-package/order/{id} whose response goes to a ResultHandler built with this view model.
 * orderResult follows orderLive through a FunctionObserver, so every order set here also reaches
 * that mediator.
 */
package app.purchase

import android.app.Application
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dravotia.ResultHandler
import api.ApiRequest
import app.network.handlers.ResponseListener
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.FunctionObserver
import coffee.fore2.fore.screens.purchasable.ReceiptRefreshLambda
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1
import coffee.fore2.fore.network.EndpointManager

class OrderViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    /**
     * Guards loadOrder against a second concurrent request; set to true when a request is queued.
     */
    var loading = false
    var orderRequested = false
    /** True while a cancel request for the shown order is in flight. */
    var isCancelling = false
    val context: Context
    val priceLabel: String
    val deliveryLabel: String
    val timeUnit: String
    val totalLabel: String
    val orderLive: MutableLiveData<PurchasableOrderModel>
    val orderLiveData: MutableLiveData<PurchasableOrderModel>
    /** The shown order, under the name the receipt's click handlers use. */
    val order: MutableLiveData<PurchasableOrderModel> get() = orderLive
    val orderResult: MediatorLiveData<Any>

    init {
        context = application.applicationContext
        priceLabel = context.getString(R.string.product_price_title)
        deliveryLabel = context.getString(R.string.delivery_in_title)
        timeUnit = context.getString(R.string.time_unit_title)
        totalLabel = context.getString(R.string.total_cost_title)

        orderLive = MutableLiveData(PurchasableOrderModel())
        orderLiveData = orderLive
        orderResult = MediatorLiveData()

        val obcC = MultiCaseFunction1(this, 13)

        orderResult.addSource(orderLiveData, FunctionObserver(obcC))
    }

    /** Shows [order] as the receipt screen was given it at once, then loads order [orderId]. */
    fun initialize(orderId: Int, order: PurchasableOrderModel) {
        orderLive.setValue(order)
        loadOrder(orderId, null)
    }

    fun loadOrder(i: Int, function0: Function0<Unit>?) {
        // When a load is already running and a refresh callback was given, the callback is invoked
        // at once instead of sending another request; with no callback the call does nothing.
        if (loading) {
            if (function0 != null) {
                (function0 as ReceiptRefreshLambda).invoke()
                return
            }
        } else {
            val orderCache = PurchasableRepository.orderCache
            // A cached order is shown before the network answer arrives; a missing key leaves the
            // current value unchanged.
            val model = if (orderCache.containsKey(i)) orderCache[i] else null
            if (model != null) {
                orderLive.setValue(model)
            }
            loading = true

            val lambda = ResultHandler(11, this, function0 as ReceiptRefreshLambda?)
            val handler = ResponseCallbackHandler(lambda, 3)

            val url = "fore-package/order/$i"
            val request = ApiRequest(RequestMethod.GET, url)

            request.setListener(ResponseListener(handler))

            // When apiClient is null no request is sent, although loading has already been set to
            // true.
            EndpointManager.apiClient?.add(request)
        }
    }
}
