/*
 * Bundles many small UI reactions into one callable object: a numeric kind and two untyped values
 * are fixed at construction, and invoke later casts those values to the types that kind expects
 * and runs the matching action. The casts in each branch, not the declared Any? fields, are the
 * real contract, so a caller that pairs a kind with wrongly typed values fails with a
 * ClassCastException only when the task runs. Kinds not matched by a branch fall through to the
 * else branch, which expects a CountryInfoModal and an OnboardV2Fragment. Some branches yield
 * Unit; others return whatever the last called method returns.
 */
package app.callbacks

import android.content.Context
import androidx.compose.runtime.MutableState
import app.adapter.AddressClickHandler
import app.adapter.OrderPagerAdapter
import app.adapter.PaymentMethodHolder
import api.ApiRequest
import app.network.handlers.ResponseListener
import app.model.HomeOrderModel
import app.model.ProductUpsellingModel
import callbacks.AddressSelectionHandler
import callbacks.ItemState
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.Logger
import coffee.fore2.fore.compose.BestVoucherState
import coffee.fore2.fore.compose.CheckoutSubscriptionToggleState
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.compose.SubHistoryItemState
import coffee.fore2.fore.compose.screens.CatalogScreenStates
import coffee.fore2.fore.compose.screens.ProductActions
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.CheckoutComposeLambda
import coffee.fore2.fore.screens.CheckoutFragment
import coffee.fore2.fore.screens.HomeNewFragment
import coffee.fore2.fore.screens.LanguageChangeCallback
import coffee.fore2.fore.screens.LanguageSelectionFragment
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.PaymentResultHandler
import coffee.fore2.fore.screens.ProductDetailFragment
import coffee.fore2.fore.screens.ScreenContract
import coffee.fore2.fore.screens.SelectAddressFragment
import coffee.fore2.fore.screens.SettingFragment
import coffee.fore2.fore.screens.SubscriptionCheckoutFragment
import coffee.fore2.fore.screens.SubscriptionDetailFragment
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.CountryInfoModal
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.ScreenHolder
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.ProgressDialog
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog2
import coffee.fore2.fore.utils.Country
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.restartActivity
import coffee.fore2.fore.viewmodel.FetchResultHandler
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.SubscriptionPlanListViewModel

/**
 * Deferred UI action; [kind] selects which action runs on the two captured values.
 */
class CallbackTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * The when expression is the return value, so the last expression of each branch becomes the
     * task's result.
     */
    override fun invoke(): Any? = when (kind) {
        // Passes the captured address to the captured click handler and returns that handler's
        // result.
        1 -> (first as AddressClickHandler).invoke(second as AddressModel)
        2 -> (first as AddressClickHandler).invoke(second as AddressModel)
        3 -> (first as AddressClickHandler).invoke(second as AddressModel)
        4 -> {
            (first as OrderPagerAdapter).onInvoiceClick?.invoke((second as HomeOrderModel).orderId)
            // Explicit Unit keeps the result non-null, since the safe call alone would yield null
            // when onInvoiceClick is unset.
            Unit
        }
        // Publishes the method when the total is at least 10000.0, in which case the view model is
        // never cast or read; otherwise it publishes only when no request is in flight. For
        // example, a total of 5000.0 with a request in flight does nothing.
        5 -> (first as PaymentMethodHolder).let { holder ->
            if (holder.total >= 10000.0 || !(second as PaymentListViewModel).isRequestInFlight) {
                val method = holder.getPaymentMethod()
                holder.selections.onNext(method)
            }
        }
        // Flips the state before calling back, so a false state becomes true and the callback
        // receives true.
        7 -> (second as MutableState<Boolean>).let { state ->
            state.value = !state.value
            val isExpanded = state.value
            (first as (Boolean) -> Unit).invoke(isExpanded)
        }
        // Greyed products ignore taps; otherwise the id, product code and favourite flag go to the
        // handler in that order.
        8 -> (first as ProductItemState).let { state ->
            if (!state.isGreyed) {
                val id = state.productId
                val code = state.data.productCode
                val flag = state.isFavourite
                (second as AddressSelectionHandler).onResult(id, code, flag)
            }
        }
        // Uses the same greyed-out guard as kind 8 but hands the whole product model to the
        // callback.
        9 -> (first as ProductItemState).let { state ->
            if (!state.isGreyed) {
                val product = state.data
                (second as (ProductModel) -> Unit).invoke(product)
            }
        }
        // The handler takes the order id, status, plan id and error flag in that order, which
        // differs from the order the fields are read.
        10 -> (second as SubHistoryItemState).let { item ->
            val orderId = item.orderId
            val subId = item.subsPlanId
            val status = item.status
            val isError = item.subsLastUpdateStatus
            (first as ItemState).onResult(orderId, status, subId, isError)
        }
        // Forwards the voucher collection to the callback without checking its type.
        11 -> (second as BestVoucherState).vouchers.let { vouchers ->
            (first as (Any?) -> Unit).invoke(vouchers)
        }
        // Runs the search action with an empty query, then sets the flag to false.
        12 -> {
            (first as ProductActions).onSearch("")
            (second as MutableState<Boolean>).value = false
        }
        // Passes true only when the favourite state's kind equals exactly "Recommended"; any other
        // kind passes false.
        13 -> (second as CatalogScreenStates).let { state ->
            val isFav = state.favoriteState.kind == "Recommended"
            (first as ProductActions).onToggle(isFav)
        }
        // Runs both callbacks in sequence, first before second.
        14 -> {
            (first as () -> Unit).invoke()
            (second as () -> Unit).invoke()
        }
        // Stores the payment id in the cart view model before selecting it on the fragment, then
        // recomputes the shown price from the holder's current checkout price.
        15 -> (first as CheckoutFragment).let { fragment ->
            val method = second as PaymentMethodModel
            fragment.cartViewModel.selectedPaymentId.setValue(method.paymentId)
            fragment.selectPaymentMethod(method.paymentId)
            fragment.checkoutPaymentHolder.let { holder -> holder.updatePrice(holder.checkoutPrice) }
        }
        // Reloads subscription plans for the toggle's id, then replaces the bottom dialog's
        // content with a composable built around this fragment.
        16 -> (first as CheckoutFragment).let { fragment ->
            val toggleId = (second as CheckoutSubscriptionToggleState).id
            SubscriptionPlanListViewModel.reload(fragment.orderViewModel, planIndex = toggleId)
            fragment.bottomDialog.setContent(
                androidx.compose.runtime.internal.composableLambdaInstance(985167886, true, CheckoutComposeLambda(fragment, 5)) as @androidx.compose.runtime.Composable () -> Unit
            )
        }
        17 -> {
            (first as CheckoutFragment).showCancelDialog()
            (second as ScreenHolder).dismiss()
        }
        18 -> {
            (first as ScreenContract).onBackPressed()
            (second as ProgressDialog).close()
        }
        19 -> {
            navigateSafeWithDefaults(first as HomeNewFragment, 2131363683, 2131362028)
            (second as MessageSheet).dismiss()
        }
        // Sets the language on the view model only when the country's default is "in" or "en". Any
        // other value leaves the current setting, but changeLanguage still runs.
        20 -> (first as Country).defaultLanguage.let { lang ->
            val isIndonesian = lang == "in"
            (second as HomeNewFragment).let { fragment ->
                val vm = fragment.languageViewModel.value
                when {
                    isIndonesian -> vm.setLanguage("in")
                    lang == "en" -> vm.setLanguage("en")
                }
                val cb = LanguageChangeCallback(fragment, 3)
                vm.changeLanguage(cb)
            }
        }
        // Re-enables the dialog buttons, then restarts the activity from the language selection
        // fragment.
        21 -> {
            (first as ConfirmDialog).setButtonsEnabled(true)
            restartActivity(second as LanguageSelectionFragment)
        }
        // Chains another task: the nested task runs first and its result is discarded, then the
        // dialog is dismissed.
        22 -> {
            (first as CallbackTask).invoke()
            (second as DialogView).dismiss()
        }
        // Cancels the subscription on the checkout view model before handing the chosen method to
        // the fragment.
        23 -> (first as PaymentListFragment).let { fragment ->
            fragment.checkoutViewModel.cancelSubscription()
            fragment.handlePaymentMethod(second as PaymentMethodModel)
        }
        // Applies the upselling item as a preset addition; the handler passed along holds the same
        // fragment and item.
        24 -> (first as ProductDetailFragment).let { fragment ->
            val item = second as ProductUpsellingModel
            val tag = 13
            fragment.detailViewModel().selectPresetAdditional(item, ViewActionHandler(tag, fragment, item))
        }
        25 -> {
            (first as SelectAddressFragment).navigateToMapWithLocation()
            (second as MessageSheet).dismiss()
        }
        // Re-enables the buttons and resets the subscription repository's stored data before
        // restarting the activity from settings.
        26 -> {
            (first as ConfirmDialog).setButtonsEnabled(true)
            val cart = SubscriptionRepository.cart
            SubscriptionRepository.resetDao()
            restartActivity(second as SettingFragment)
        }
        // Dismisses the dialog first, then clears the subscription view model state before
        // navigating up.
        27 -> {
            (first as DialogView).dismiss()
            (second as SubscriptionCheckoutFragment).let { fragment ->
                fragment.subscriptionViewModel.clearState()
                navigateUp(fragment)
            }
        }
        // Stops the dialog's loading indicator and then queues a GET for the cancellation survey.
        // The handlers are nested: ResponseListener wraps ResponseCallbackHandler, which wraps
        // FetchResultHandler, which wraps PaymentResultHandler holding the fragment and dialog.
        28 -> (first as SubscriptionConfirmDialog2).let { dialog ->
            dialog.setLoading(false)
            val fragment = second as SubscriptionDetailFragment
            val vm = fragment.viewModel
            val innerCallback = PaymentResultHandler(0, fragment, dialog)
            val cart = SubscriptionRepository.cart
            val middleCallback = FetchResultHandler(innerCallback, 2)
            val resultHandler = ResponseCallbackHandler(middleCallback, 15)
            // Fetch the cancellation survey questions
            val url = "survey/survey/questions/subscription-cancellation"
            val req = ApiRequest(RequestMethod.GET, url)
            req.setListener(ResponseListener(resultHandler))
            // The request is queued only when apiClient is non-null; otherwise the safe call skips
            // it and nothing is sent.
            coffee.fore2.fore.network.EndpointManager.apiClient?.add(req)
            // Unit keeps the branch result independent of whatever add returns.
            Unit
        }
        else -> (first as CountryInfoModal).let { modal ->
            modal.onClose()
            // Closes the modal before restarting the activity from the onboarding fragment.
            restartActivity(second as OnboardV2Fragment)
        }
    }
}
