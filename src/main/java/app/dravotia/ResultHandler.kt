/*
 * Receives endpoint results as a success flag, a payload and an error, and routes them by the
 * constructor's index to gifts, orders, loyalty rewards, ShopeePay, package purchases or
 * gift-voucher carts. target is the object told of the result, and extra is a fallback value or
 * follow-up callback; both are cast to the type each index expects. Most indexes forward the
 * payload on success and extra on failure. Some also clear a loading flag or chain a further step,
 * such as adding a voucher to the cart or showing a dialog.
 */
package app.dravotia

import app.callbacks2.CompleteCallback
import app.format.DialogCallback
import app.format.DialogFactory
import app.format.GiftVoucherHelper
import app.format.OrderCallback
import callbacks.AddressSelectionHandler
import purchasable.PackageTransactionHistory
import errors.ErrorCodes
import app.purchase.OrderViewModel as PurchasableOrderViewModel
import app.purchase.PurchaseViewModel
import app.fore.callbacks.EndpointResultHandler
import rewards.RewardDetail
import coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel
import coffee.fore2.fore.compose.screens.LoyaltyDetailPointTotalState
import coffee.fore2.fore.compose.screens.LoyaltyDetailScreenState
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ErrorToastCallback
import coffee.fore2.fore.screens.HomeCallback
import coffee.fore2.fore.screens.giftvoucher.ThemeActions
import coffee.fore2.fore.screens.giftvoucher.VoucherActions
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.screens.purchasable.ReceiptRefreshLambda
import loyalty.LoyaltyViewModel

// The case index selects which endpoint result this instance handles
class ResultHandler(
    val caseIndex: Int,
    val target: Any?,
    val extra: Any?
) : AddressSelectionHandler {

    /**
     * The owner argument is not kept: function becomes target and list becomes extra.
     */
    constructor(
        owner: GiftVoucherOrderFormViewModel,
        function: Function1<Any?, Unit>,
        list: List<*>,
        caseIndex: Int
    ) : this(caseIndex, function, list)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        // The first argument must be a non-null Boolean for every index.
        val success = p0 as Boolean
        when (caseIndex) {
            0 -> {
                val detail = p1 as List<*>
                val error = p2 as EndpointError?
                val callback = target as (Any?) -> Unit
                // On failure the callback gets extra, which for the sent-gift load is the
                // repository list passed to the constructor.
                if (success) {
                    callback(detail)
                } else {
                    callback(extra)
                }
            }
            1 -> {
                val giftResponse = p1 as GiftMainModel?
                val error = p2 as EndpointError?
                val callback = target as ThemeActions
                val giftModel = giftResponse?.sendGiftModel
                // A missing response or a missing send-gift model falls back to extra, so the
                // callback receives a list either way.
                if (giftResponse == null || giftModel == null) {
                    callback(extra as List<*>)
                } else {
                    callback(giftModel.giftThemeList)
                }
            }
            2 -> {
                val giftResponse = p1 as GiftMainModel?
                val error = p2 as EndpointError?
                val callback = target as VoucherActions
                val giftModel = giftResponse?.sendGiftModel
                if (giftResponse == null || giftModel == null) {
                    callback(extra as List<*>)
                } else {
                    callback(giftModel.giftVoucherList)
                }
            }
            3 -> {
                val orderModel = p1 as OrderModel?
                val error = p2 as EndpointError?
                val viewModel = target as OrderViewModel
                // Loading is cleared before anything else, and a null order leaves the previous
                // order in place. The error callback runs in both outcomes.
                viewModel.loading = false
                if (orderModel != null) {
                    viewModel.order.value = orderModel
                }
                val errorCallback = extra as ErrorToastCallback
                errorCallback.invoke(success, error)
            }
            4 -> {
                val detail = p1 as RewardDetail
                val error = p2 as EndpointError?
                val defaultDetail = RewardDetail()
                val callback = target as coffee.fore2.fore.screens.ResultHandler
                if (success) {
                    callback.invoke(success, detail, error)

                    val imageUrl = detail.image
                    val backgroundImage = "https://assets.example/$imageUrl"

                    val viewModel = extra as LoyaltyViewModel
                    val expiredTemplate = viewModel.context.getString(2132019099)
                    // Remaining points are end minus start; for example, start 20 and end 100 give
                    // 80.
                    val usedPoints = detail.start
                    val totalPoints = detail.end
                    val remainingPoints = totalPoints - usedPoints

                    // The same template fills both texts: with the numbers above, point gets 80
                    // and discount gets 100.
                    val expiredMessage = expiredTemplate
                        .replace("{number}", remainingPoints.toString())
                    val expiredDateTemplate = viewModel.context.getString(2132019099)
                    val expiredDate = expiredDateTemplate
                        .replace("{number}", totalPoints.toString())

                    val screenState = LoyaltyDetailScreenState(
                        image = backgroundImage,
                        title = detail.title,
                        description = detail.description,
                        point = expiredMessage,
                        discount = expiredDate,
                        tncString = detail.tnc,
                        expired = detail.expiredDate
                    )
                    viewModel.screenState.value = screenState
                    viewModel.layout = detail

                    val scrollState = LoyaltyDetailPointTotalState(
                        1,
                        remainingPoints
                    )
                    viewModel.scrollPosition.value = scrollState

                    // hasNextPage is true when the point of the scroll state just set exceeds
                    // getPoints().
                    val hasNext = viewModel.getCurrentScrollPosition().point > viewModel.getPoints()
                    viewModel.hasNextPage.value = hasNext
                } else {
                    // On failure the callback gets an empty RewardDetail instead of the payload,
                    // and no screen state changes.
                    callback.invoke(success, defaultDetail, error)
                }
            }
            5 -> {
                val total = p1 as Double
                val error = p2 as EndpointError?
                val viewModel = target as ShopeeSharedViewModel
                // The payload is ignored here and in kind 6; extra is the callback handed on to
                // confirm or cancel.
                viewModel.confirmPayment(extra as Function2<Any?, Any?, Any?>)
            }
            6 -> {
                val total = p1 as Double
                val error = p2 as EndpointError?
                val viewModel = target as ShopeeSharedViewModel
                viewModel.cancelPayment(extra as Function2<Any?, Any?, Any?>)
            }
            7 -> {
                val url = p1 as String
                val error = p2 as EndpointError?
                val viewModel = target as ShopeeSharedViewModel
                // Loading is cleared before the URL and error are forwarded.
                viewModel.loading.value = false
                val callback = extra as coffee.fore2.fore.screens.ResultHandler
                callback.invoke(success, url, error)
            }
            8 -> {
                val summary = p1 as PackageTransactionHistory
                val error = p2 as EndpointError?
                val viewModel = target as PurchaseViewModel
                if (success) {
                    viewModel.lastDate.value = summary
                } else {
                    // On failure, extra replaces the last summary, and it may be null.
                    viewModel.lastDate.value = extra as PackageTransactionHistory?
                }
            }
            9 -> {
                val orderModel = p1 as PurchasableActiveDetailModel
                val error = p2 as EndpointError?
                val callback = target as PaymentActionHandler
                if (success) {
                    callback(orderModel)
                } else {
                    // On failure, kinds 9 and 10 pass extra, which may be null.
                    val fallback = extra as PurchasableActiveDetailModel?
                    callback(fallback)
                }
            }
            10 -> {
                val orderModel = p1 as PurchasableActiveModel
                val error = p2 as EndpointError?
                val callback = target as HomeCallback
                if (success) {
                    callback(orderModel)
                } else {
                    val fallback = extra as PurchasableActiveModel?
                    callback(fallback)
                }
            }
            11 -> {
                val orderModel = p1 as PurchasableOrderModel?
                val error = p2 as EndpointError?
                val viewModel = target as PurchasableOrderViewModel
                // Loading is cleared first, and a successful null order leaves orderLive as it
                // was. The refresh lambda, when present, runs after either outcome.
                viewModel.loading = false
                if (success) {
                    if (orderModel != null) {
                        viewModel.orderLive.value = orderModel
                    }
                } else {
                    (ErrorCodes.handledCodes as Iterable<*>).contains(error?.code)
                }
                val refreshLambda = extra as ReceiptRefreshLambda?
                if (refreshLambda != null) {
                    refreshLambda.invoke()
                }
            }
            12 -> {
                val orderModel = p1 as PurchasableOrderModel
                val error = p2 as EndpointError?
                val viewModel = target as PurchasableOrderViewModel
                // The order is set even when success is false, before the complete callback gets
                // the flag and the error.
                viewModel.orderRequested = false
                viewModel.orderLive.value = orderModel
                val completeCallback = extra as CompleteCallback
                completeCallback(success, error)
            }
            13 -> {
                val orderModel = p1 as OrderModel?
                val error = p2 as EndpointError?
                val wrapped = extra as EndpointResultHandler
                val callback = target as GiftVoucherHelper
                // Only a successful non-null order goes on to adding the voucher to the cart, with
                // OrderCallback carrying the wrapped handler. Otherwise the wrapped handler gets
                // false and the error.
                if (success && orderModel != null) {
                    val innerCallback = OrderCallback(callback, wrapped, 1)
                    GiftVoucherHelper.addGiftVoucherToCart(orderModel, innerCallback)
                } else {
                    wrapped(false, error)
                }
            }
            else -> {
                val orderModel = p1 as OrderModel?
                val error = p2 as EndpointError?
                val wrapped = extra as Function2<Any?, Any?, Any?>
                val callback = target as DialogFactory
                if (success && orderModel != null) {
                    callback.showDialog(orderModel, DialogCallback(callback, wrapped, 1))
                } else {
                    // On failure, the dialog flag is cleared before the wrapped callback gets
                    // false and the error.
                    callback.isShowing = false
                    wrapped(false, error)
                }
            }
        }
    }
}

// What follows a ShopeePay balance refresh (kinds 5 and 6): confirming reports whether the account
// is still linked; cancelling unlinks it, with loading shown while the request runs.
private fun ShopeeSharedViewModel.confirmPayment(onComplete: (Any?, Any?) -> Any?) {
    onComplete(isLinked, null)
}
private fun ShopeeSharedViewModel.cancelPayment(onComplete: (Any?, Any?) -> Any?) {
    // Loading is cleared inside the unbind callback before onComplete runs, so onComplete already
    // sees it as false.
    loading.setValue(true)
    coffee.fore2.fore.data.repository.payments.ShopeepayV2Handler.unbind { success, error ->
        loading.setValue(false)
        onComplete(success, error)
    }
}
