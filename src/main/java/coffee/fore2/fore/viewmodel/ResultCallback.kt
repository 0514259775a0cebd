/*
 * Sends the completion of several view-model requests to the right follow-up by caseIndex. Each
 * request reports a success flag and an optional EndpointError. The constructor's target, value
 * and callback hold different things in each case, such as a view model, a model object or a
 * continuation, and are cast on use. A caller must therefore pair each caseIndex with matching
 * argument types, or invoke throws ClassCastException. Most cases clear the owning view model's
 * loading flag, then update state or analytics, then hand the outcome to the callback. The private
 * extensions below map the names used here onto view-model and repository members.
 */
package coffee.fore2.fore.viewmodel

import analytics.AnalyticsContext
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCartItem
import androidx.lifecycle.viewModelScope
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.ProductDetailCallback2
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.quickLogin.OtpCompletionAction
import coffee.fore2.fore.uiparts.quickLogin.QuickLoginClickAction
import com.appsflyer.AppsFlyerLib
import errors.ErrorCodes
import kotlinx.coroutines.launch
import toast.ToastHelper
import toast.show

// Completion callback for several view-model requests; caseIndex selects which handler runs.
class ResultCallback(val target: Any?, val value: Any?, val callback: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /** The same as [invoke], under the name the list click handlers report a result by. */
    fun onResult(p1: Any?, p2: Any?): Any? = invoke(p1, p2)

    /**
     * In every case p1 is cast to the success flag and p2 to the nullable EndpointError.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // Checkout request: target is the CheckoutViewModel, and value is an optional hook
            // that receives the error. Callback gets the result flag on both paths, after all
            // error handling is done.
            0 -> {
                val result = p1 as Boolean
                val error = p2 as EndpointError?
                val ctx = target as CheckoutViewModel
                ctx.isLoading.setValue(false)
                if (!result) {
                    val completion = value as Function1<Any?, Any?>?
                    completion?.invoke(error)
                    val failSubject = ctx.errorSubject
                    if (error != null) {
                        val errorCode = error.code
                        // Errors are routed by code in a fixed order: the primary list, then the
                        // secondary list, then scheduled orders, then subscr010, and anything else
                        // goes to errorSubject. A code found in both lists is treated as primary.
                        if (ErrorCodes.primaryErrorCodes.contains(errorCode)) {
                            ctx.primaryErrorSubject.onNext(error)
                        } else if (ErrorCodes.secondaryErrorCodes.contains(errorCode)) {
                            ctx.secondaryErrorSubject.onNext(error)
                        } else if (errorCode.contains("scheduled_order001", false)) {
                            ctx.viewModelScope.launch { }
                            // The chosen schedule is reset before the error is emitted, so the
                            // screen reports it with the schedule already cleared.
                            ctx.refreshSchedule()
                            failSubject.onNext(error)
                        } else if (errorCode == "subscr010") {
                            // subscr010 is acted on only when the user had checked the
                            // subscription. In that case the cart is sent again with plan 0, and
                            // SubscribeStatusCompanion unchecks the box afterwards. This branch
                            // emits no error on either path.
                            if (ctx.subscriptionSelected.value as Boolean) {
                                CartRepository.setSubscription(0)
                                CartRepository.updateCart(
                                    CartRepository.buildCartRequest(),
                                    false,
                                    false,
                                    SubscribeStatusCompanion(ctx, 2)
                                )
                            }
                        } else {
                            failSubject.onNext(error)
                        }
                    } else {
                        // With no error object, a localized fallback message is built from a
                        // string resource. It is emitted through errorSubject with an empty code.
                        val msg = AppUtils.resolveString(ctx.context, 2132020529, "getString(...)", "value", "value")
                        val mLoc = AppUtils.localizedText(msg, msg)
                        AppUtils.emitError("", mLoc, mLoc.forLanguage(LanguageHelper.currentLanguage), failSubject)
                    }
                }
                (callback as Function1<Any?, Any?>).invoke(result)
                return Unit
            }
            // Cases 1 and 2 handle a login request the same way except for the failure
            // continuation. On success the QuickLoginClickAction in value runs. On failure
            // callback runs, an OtpCompletionAction here.
            1 -> {
                val success = p1 as Boolean
                val err = p2 as EndpointError?
                val ctx = target as LoginViewModel
                ctx.isLoading.value = false
                if (success) {
                    (value as QuickLoginClickAction).invoke()
                } else {
                    (callback as OtpCompletionAction).invoke()
                    if (err != null) {
                        ctx.viewModelScope.launch { }
                    }
                }
                return Unit
            }
            2 -> {
                val success = p1 as Boolean
                val err = p2 as EndpointError?
                val ctx = target as LoginViewModel
                ctx.isLoading.value = false
                if (success) {
                    (value as QuickLoginClickAction).invoke()
                } else {
                    (callback as FragmentActionRunnable).invoke()
                    if (err != null) {
                        ctx.viewModelScope.launch { }
                    }
                }
                return Unit
            }
            // Catalog request without a loading flag. On success cart quantities and the product
            // quantity map are refreshed, then the product in value is opened; openProduct
            // forwards only the id and ignores the position. On failure a toast appears only if an
            // error object exists. Callback receives both values either way.
            3 -> {
                val success = p1 as Boolean
                val err = p2 as EndpointError?
                val ctx = target as CatalogViewModel
                if (success) {
                    ctx.refreshCart()
                    ctx.refreshProducts()
                    ctx.openProduct((value as ProductModel).productId, 0)
                } else if (err != null) {
                    ToastHelper.from(ctx.context).show(err)
                }
                (callback as Function2<Any?, Any?, Any?>).invoke(success, err)
                return Unit
            }
            // FAQ vote: here callback is the FaqVoteViewModel and target the FaqModel. On failure
            // the VoteResult in value is written onto the FAQ and republished through faqData,
            // while success leaves faqData untouched. Loading is cleared last, on both paths.
            4 -> {
                val ok = p1 as Boolean
                val errObj = p2 as EndpointError?
                val ctx = callback as FaqVoteViewModel
                if (!ok) {
                    val faq = target as FaqModel
                    val vote = value as VoteResult
                    faq.voteResult = vote
                    ctx.faqData.setValue(faq)
                    if (errObj != null) {
                        ctx.errorSubject.onNext(errObj)
                    }
                }
                ctx.isLoading.setValue(false)
                return Unit
            }
            // Add to cart with a single CartItemModel as value. Only a success tracks the item and
            // logs an af_add_to_cart event through AppsFlyer. The ProductDetailCallback2 is told
            // the outcome either way.
            5 -> {
                val ok = p1 as Boolean
                val err = p2 as EndpointError?
                (target as CartViewModel).isLoading.setValue(false)
                if (ok) {
                    AnalyticsTracker.trackCartItem(value as CartItemModel)
                    val metaData = hashMapOf<String, Any>("af_content" to "User add to cart")
                    AppsFlyerLib.getInstance().logEvent(
                        AnalyticsContext.context,
                        "af_add_to_cart",
                        metaData
                    )
                }
                (callback as ProductDetailCallback2).invoke(ok, err)
                return Unit
            }
            // Same as case 5, except value is a list and only its first element is tracked.
            6 -> {
                val ok = p1 as Boolean
                val err = p2 as EndpointError?
                (target as CartViewModel).isLoading.setValue(false)
                if (ok) {
                    AnalyticsTracker.trackCartItem((value as ArrayList<*>)[0] as CartItemModel)
                    val metaData = hashMapOf<String, Any>("af_content" to "User add to cart")
                    AppsFlyerLib.getInstance().logEvent(
                        AnalyticsContext.context,
                        "af_add_to_cart",
                        metaData
                    )
                }
                (callback as ProductDetailCallback2).invoke(ok, err)
                return Unit
            }
            // Item refresh with no loading flag: target is the edited item and value the
            // CartViewModel. On success the item is looked up again in the cart by cartIdentifier,
            // so the handler gets the repository's current entry. If the lookup finds nothing, an
            // empty CartItemModel is stored and passed instead. On failure selectedItem is left
            // unchanged and a blank item is passed.
            7 -> {
                val ok = p1 as Boolean
                val err = p2 as EndpointError?
                val callbackFn = callback as AddressSelectionHandler
                if (ok) {
                    val id = (target as CartItemModel).cartIdentifier
                    val found = CartRepository.cartData.findItem(id)
                    val result = found ?: CartItemModel()
                    (value as CartViewModel).selectedItem = result
                    callbackFn.invoke(true, result, err)
                } else {
                    callbackFn.invoke(false, CartItemModel(), err)
                }
                return Unit
            }
            // Cart item update: on success lastAddedIdentifier records the item's cartIdentifier
            // and the add is tracked. The CartItemUpdateCallback then gets the flag, the item and
            // the error, and on failure it prunes pending selections.
            8 -> {
                val ok = p1 as Boolean
                val err = p2 as EndpointError?
                val ctx = target as CartViewModel
                ctx.isLoading.setValue(false)
                val item = value as CartItemModel
                if (ok) {
                    ctx.lastAddedIdentifier = item.cartIdentifier
                    AnalyticsTracker.trackCartItem(item)
                    val metaData = hashMapOf<String, Any>("af_content" to "User add to cart")
                    AppsFlyerLib.getInstance().logEvent(
                        AnalyticsContext.context,
                        "af_add_to_cart",
                        metaData
                    )
                }
                (callback as CartItemUpdateCallback).invoke(ok, item, err)
                return Unit
            }
            else -> {
                // Any other caseIndex is the courier choice. Target is the CourierListViewModel,
                // and value is the chosen code string emitted on success. Callback is the previous
                // code, restored on failure, with null becoming an empty code through restoreCode.
                val ok = p1 as Boolean
                var err = p2 as EndpointError?
                val ctx = target as CourierListViewModel
                ctx.isLoading.setValue(false)
                if (ok) {
                    val str = value as String
                    ctx.successSubject.onNext(str)
                } else {
                    CartRepository.restoreCode(callback as String?)
                    // A missing error is replaced by the same localized fallback as case 0, so
                    // errorSubject always receives a non-null error.
                    if (err == null) {
                        val msg = AppUtils.resolveString(ctx.context, 2132020529, "getString(...)", "value", "value")
                        val mLoc = AppUtils.localizedText(msg, msg)
                        err = EndpointError("", mLoc, mLoc.forLanguage(LanguageHelper.currentLanguage))
                    }
                    ctx.errorSubject.onNext(err)
                }
                return Unit
            }
        }
    }
}

// The view-model and repository members under the names this callback uses.
// A scheduled-order failure forgets the chosen schedule (date and slot).
private fun CheckoutViewModel.refreshSchedule() = resetCartMetadata()
// Whether the user checked the subscription offered with the order.
private val CheckoutViewModel.subscriptionSelected get() = androidx.lifecycle.MutableLiveData(subscriptionChecked)
// Plan 0 takes the subscription off the cart.
private fun CartRepository.setSubscription(planId: Int) {
    cartData.subscription = coffee.fore2.fore.data.model.CartModel.Subscription(planId)
}
/**
 * The cart data itself serves as the update request.
 */
private fun CartRepository.buildCartRequest() = cartData
// The courier code chosen before the failed quote goes back on the cart.
private fun CartRepository.restoreCode(code: String?) = setCourierCode(code ?: "")
private fun CatalogViewModel.refreshCart() = refreshCartQuantities()
private fun CatalogViewModel.refreshProducts() = updateQuantityMap()
/**
 * The position argument is dropped, so only the product id reaches selectProduct.
 */
private fun CatalogViewModel.openProduct(productId: Int, position: Int) = selectProduct(productId)
private val CourierListViewModel.isLoading get() = loadingState

/** After the cart went back without its subscription: the checkout unchecks it and reloads its state. */
private class SubscribeStatusCompanion(val viewModel: CheckoutViewModel, val kind: Int) : (Boolean, EndpointError?) -> Unit {
    /**
     * Both arguments are ignored, so the subscription is unchecked and the checkout reloaded
     * whatever the second cart update returned.
     */
    override fun invoke(success: Boolean, error: EndpointError?) {
        viewModel.subscriptionChecked = false
        viewModel.refreshCheckoutState()
    }
}
