/*
 * Routes the results of many asynchronous requests, and the content of several composables,
 * through one two-argument function object that picks its handler by the integer kind fixed at
 * construction. The two stored values, first and second, are cast to whatever that kind expects.
 * The invoke arguments carry a Composer for kinds 1 to 9, and for most other kinds a success flag
 * with an optional EndpointError or another payload. Handlers navigate, show toasts or dialogs,
 * update view model state, or start a follow-up request whose completion is another callback
 * object, such as DialogAction feeding back into kind 11 or ScreenAction after a cancellation. The
 * private extensions at the end give the members the names the kinds use, and the file-level
 * suppression lets the file reach members that Kotlin visibility would otherwise reject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.callbacks2

import app.adapter.VoidAction
import analytics.AnalyticsContext
import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCart
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dravotia.DravoTiaViewModel
import coffee.fore2.fore.compose.CoachmarkBubble
import coffee.fore2.fore.compose.CoachmarkState
import coffee.fore2.fore.compose.InfoCard
import coffee.fore2.fore.compose.InfoCardState
import coffee.fore2.fore.compose.ItemColumn
import coffee.fore2.fore.compose.ItemRow
import coffee.fore2.fore.compose.ItemRowState
import coffee.fore2.fore.compose.SubscriptionBenefitTicket
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.SubscriptionCancelLambda
import coffee.fore2.fore.compose.TitledText
import coffee.fore2.fore.compose.screens.HeaderBar
import coffee.fore2.fore.compose.screens.HeaderState
import coffee.fore2.fore.compose.screens.MainScreen
import coffee.fore2.fore.compose.screens.ScreenActions
import coffee.fore2.fore.compose.screens.ScreenState
import coffee.fore2.fore.compose.screens.TextActionButton
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.CatalogV2Fragment
import coffee.fore2.fore.screens.OrderHistoryFragment
import coffee.fore2.fore.screens.ReceiptFragment
import coffee.fore2.fore.screens.SubscriptionDetailFragment
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.screens.purchasable.PurchasableReceiptFragment
import coffee.fore2.fore.uiparts.CountryInfoModal
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentOVO
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.MultiActionCallback
import coffee.fore2.fore.viewmodel.SubscriptionViewModel
import coffee.fore2.fore.viewmodel.ViewModelAction
import com.appsflyer.AppsFlyerLib
import errors.ErrorCodes
import app.format.CartManager
import app.format.DialogFactory
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.PaymentViewModel
import app.purchase.CartViewModel
import app.purchase.PurchaseViewModel
import wallet.BalanceStore
import coffee.fore2.fore.data.repository.payments.OvoHandler
import toasts.ToastPresenter
import androidx.compose.runtime.updateChangedFlags

/**
 * Shared two-argument callback that dispatches on [kind] to one of several
 * fragment, view model and composable handlers.
 */
class CompleteCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Lets callers pass the two stored values before the kind, and forwards them to the primary
     * constructor in the order kind, first, second.
     */
    constructor(first: Any?, second: Any?, marker: Int, kind: Int) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val target = first
        val extra = second
        when (kind) {
            0 -> {
                // Stores each context element into the array at the next free index.
                val element = p2 as CoroutineContext.Element
                val counter = extra as Ref.IntRef
                // Post-increment: with the counter at 0 the element goes into slot 0 and the
                // counter becomes 1, so repeated calls fill the array in order. The array must
                // have room for every call, or the store throws.
                val index = counter.element++
                (target as Array<CoroutineContext>)[index] = element
            }

            // Kinds 1 to 9 render a composable, taking the Composer from p1 and passing
            // updateChangedFlags(1) as its changed flags; p2 is not read.
            1 -> InfoCard(target as InfoCardState, extra as Modifier, p1 as Composer, updateChangedFlags(1))

            2 -> TitledText(target as String, extra as String, p1 as Composer, updateChangedFlags(1))

            3 -> CoachmarkBubble(target as CoachmarkState, extra as () -> Unit, p1 as Composer, updateChangedFlags(1))

            4 -> SubscriptionBenefitTicket(target as androidx.compose.ui.Modifier, extra as SubscriptionBenefitTicketState, p1 as Composer, updateChangedFlags(1))

            5 -> ItemColumn(target as List<ItemRowState>, extra as Modifier, p1 as Composer, updateChangedFlags(1))

            6 -> ItemRow(target as ItemRowState, extra as Modifier, p1 as Composer, updateChangedFlags(1))

            7 -> MainScreen(target as ScreenState, extra as ScreenActions, p1 as Composer, updateChangedFlags(1))

            8 -> TextActionButton(target as String, extra as () -> Unit, p1 as Composer, updateChangedFlags(1))

            9 -> HeaderBar(target as HeaderState, extra as () -> Unit, p1 as Composer, updateChangedFlags(1))

            10 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as CatalogV2Fragment
                // On success the catalog navigates on. On failure it shows the error when one
                // came, empties the cart for codes in resetCartCodes, and reloads the catalog even
                // when no error was given.
                if (success) {
                    fragment.navigateSafeWithDefaults(2131362736, 2131361922)
                } else {
                    if (error != null) {
                        ForeToast.error(extra as Context).showError(error)
                        if (ErrorCodes.resetCartCodes.contains(error.code)) {
                            CartRepository.clearCart()
                        }
                    }
                    fragment.refresh(true)
                }
            }

            11 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as OrderHistoryFragment
                if (success) {
                    fragment.navigateSafeWithDefaults(2131364322, 2131362071)
                } else {
                    val code = error?.code ?: ""
                    val order = extra as OrderModel
                    // Unavailable-order codes are tested before cart-reset codes. Both open a
                    // dialog whose confirm runs DialogAction, and every other failure shows the
                    // endpoint error or the fallback string. When the fragment has no context,
                    // nothing is shown.
                    if (ErrorCodes.orderUnavailableCodes.contains(code)) {
                        val context = fragment.context
                        if (context != null) {
                            // Fails if the view model has not been initialised yet.
                            fragment.viewModel
                            val dialog = DialogFactory.createOrderUnavailableDialog(context)
                            dialog.setOnConfirm(DialogAction(fragment, order, dialog, 9))
                            dialog.show()
                        }
                    } else if (ErrorCodes.resetCartCodes.contains(code)) {
                        val context = fragment.context
                        if (context != null) {
                            // Fails if the view model has not been initialised yet.
                            fragment.viewModel
                            val dialog = DialogFactory.createCartResetDialog(context)
                            dialog.setOnConfirm(DialogAction(fragment, order, dialog, 9))
                            dialog.show()
                        }
                    } else {
                        val context = fragment.context
                        if (context != null) {
                            val toast = ForeToast.error(context)
                            toast.showErrorOr(error, fragment.getString(2132020529))
                        }
                    }
                }
            }

            12 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as ReceiptFragment
                if (success) {
                    val context = fragment.context
                    if (context != null) {
                        val toast = ForeToast.success(context)
                        val message = fragment.getString(2132018591)
                        // Fills the {email} placeholder in the success text with the profile's
                        // email; a text without the placeholder is shown unchanged.
                        toast.show(message.replace("{email}", (extra as ProfileModel).email))
                    }
                } else {
                    // Failure shows the endpoint's error when present and otherwise the fallback
                    // string; a fragment without a context shows nothing.
                    val context = fragment.context
                    if (context != null) {
                        if (error != null) {
                            ForeToast.error(context).showError(error)
                        } else {
                            val toast = ForeToast.error(context)
                            toast.show(fragment.getString(2132020529))
                        }
                    }
                }
            }

            13 -> {
                val success = p1 as Boolean
                val fragment = target as SubscriptionDetailFragment
                // The view model refreshes before the confirmation dialog in second is dismissed.
                // On failure the dialog stays open and only the fixed message appears.
                if (success) {
                    fragment.viewModel.refresh()
                    (extra as SubscriptionConfirmDialog).dismiss()
                } else {
                    val context = fragment.context
                    if (context != null) {
                        ForeToast.error(context).show("Something wrong when trying to cancel subscription change")
                    }
                }
            }

            14 -> {
                val code = p1 as Int
                val message = p2 as String
                val sheet = target as SubscriptionConfirmDialog
                // Disables the confirm button before the request starts so it cannot be sent
                // twice. When there is no active subscription no request is made, and the button
                // stays as set here.
                sheet.setConfirmEnabled(false, true)
                val fragment = extra as SubscriptionDetailFragment
                val viewModel: SubscriptionViewModel = fragment.viewModel
                val onCancelled = SubscriptionCancelLambda(sheet, fragment, code, message)
                val subscription = viewModel.activeSubscription
                if (subscription != null) {
                    // Success and failure wrap the same SubscriptionCancelLambda and are told
                    // apart only by the kinds 3 and 14 given to ViewModelAction and
                    // MultiActionCallback.
                    SubscriptionRepository.cancelSubscription(
                        subscription.subscription.id,
                        ViewModelAction(onCancelled, 3),
                        MultiActionCallback(onCancelled, 14)
                    )
                }
            }

            15 -> {
                val position = p2 as Int
                val fragment = target as OnboardV2Fragment
                val selectedIndex = CountryRepository.selectedCountry.index
                val modal = extra as CountryInfoModal
                // The picker position is compared with the selected country's id. Picking the
                // current one, for example position 2 with id 2, just closes the modal; any other
                // position asks for confirmation first, and only the confirm runs VoidAction with
                // the new position.
                if (position == selectedIndex) {
                    modal.close()
                } else {
                    fragment.changeConfirmation.request(VoidAction(modal, position, fragment, 3))
                }
            }

            16 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = target as PurchasableReceiptFragment
                // The cancel button is hidden before the outcome is checked, so it is gone whether
                // or not the cancellation succeeded.
                fragment.cancelButton.visibility = View.GONE
                if (!success) {
                    val context = extra as Context
                    ToastPresenter.showError(context, 2132020531, "getString(...)", ForeToast.error(context), error)
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.items.setValue(emptyList<Any>())
                    viewModel.refreshing = true
                    // The refetch uses the current order's id, and ScreenAction writes the fetched
                    // order back into the same view model.
                    PurchasableRepository.loadPurchases(1, viewModel.purchaseId, ScreenAction(viewModel, 20))
                }
            }

            17 -> {
                val success = p1 as Boolean
                val showWarning = p2 as Boolean
                val callback = target as (Boolean) -> Any?
                if (success) {
                    callback.invoke(true)
                } else {
                    val context = (extra as CheckoutPaymentHolder).context
                    if (context != null) {
                        if (showWarning) {
                            val toast = ForeToast(context)
                            toast.container.backgroundTintList = androidx.core.content.res.ResourcesCompat.getColorStateList(context.resources, 2131099806, null)
                            toast.icon.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(context.resources, 2131231534, null))
                            toast.show(context.getString(2132018409))
                        }
                        callback.invoke(false)
                    }
                }
            }

            18 -> {
                // Compares the stored balance with the checkout price, so a balance of 40000
                // against a total of 50000 gives false. That flag goes to the callback in first
                // with true as its second argument, which for a kind 17 callback makes the warning
                // toast appear when the balance falls short; this kind's own arguments are not
                // read.
                val enough = BalanceStore.balance() >= (extra as CheckoutPaymentHolder).total
                (target as CompleteCallback).invoke(enough, true)
            }

            19 -> {
                val success = p1 as Boolean
                if (success) {
                    // Without a stored number, the value put under the ovo_number key comes from a
                    // string resource. A failed result leaves the payment view's data untouched.
                    val number = if (!OvoHandler.hasOvoNumber()) (target as Context).getString(2132017407) else OvoHandler.ovoNumber
                    val data = JSONObject()
                    data.put("ovo_number", number)
                    (extra as CheckoutPaymentOVO).setData(data)
                }
            }

            20 -> {
                val result = p1 as Boolean
                val error = p2 as EndpointError?
                val viewModel = target as DravoTiaViewModel
                // Loading is cleared first in both outcomes. A failure publishes the endpoint
                // error, or, when none came, an error built from the fallback string, and the
                // completion in second always receives the raw result last.
                viewModel.loading.setValue(false)
                if (!result) {
                    val errors = viewModel.errors
                    if (error != null) {
                        errors.onNext(error)
                    } else {
                        val message = AppUtils.getCheckedString(viewModel.context, 2132020529, "getString(...)", "value", "value")
                        val text = AppUtils.localizedText(message, message)
                        AppUtils.emitError("", text, text.textFor(LanguageHelper.language), errors)
                    }
                }
                (extra as (Boolean) -> Any?).invoke(result)
            }

            // Kinds 21 and 22 only start a load; the completion in second receives its result
            // unchanged.
            21 -> (target as PaymentListViewModel).loadMethods(extra as (Boolean, EndpointError?) -> Unit)

            22 -> (target as PaymentListViewModel).loadBalance(extra as (Boolean, EndpointError?) -> Unit)

            23 -> {
                val result = p1 as Boolean
                val error = p2 as EndpointError?
                (target as coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel).loadingLiveData.value = false
                (extra as PaymentCallback).invoke(result, error)
            }

            24 -> {
                val result = p1 as Boolean
                val error = p2 as EndpointError?
                val viewModel = target as CartViewModel
                // Follows the same sequence as kind 20, on the cart view model's loading flag and
                // error stream.
                viewModel.loading.setValue(false)
                if (!result) {
                    val errors = viewModel.errors
                    if (error != null) {
                        errors.onNext(error)
                    } else {
                        val message = AppUtils.getCheckedString(viewModel.context, 2132020529, "getString(...)", "value", "value")
                        val text = AppUtils.localizedText(message, message)
                        AppUtils.emitError("", text, text.textFor(LanguageHelper.language), errors)
                    }
                }
                (extra as (Boolean) -> Any?).invoke(result)
            }

            25 -> {
                val success = p1 as Boolean
                var error = p2 as EndpointError?
                val viewModel = extra as PurchaseViewModel
                if (success) {
                    // Success tracks the cart and logs a Voucher Applied event with the voucher's
                    // code and description, then the af_initiated_checkout event, and only then
                    // signals voucherApplied. Failure emits exactly one error, built from the
                    // fallback string when none came.
                    AnalyticsTracker.trackCart(CartRepository.getCart())
                    val voucher = target as VoucherModel
                    val properties = HashMap<String, Any?>()
                    properties["Voucher Code"] = voucher.code
                    properties["Voucher Description"] = voucher.description
                    AnalyticsTracker.trackEvent("Voucher Applied", properties)
                    val eventValues = hashMapOf<String, Any>("af_content" to "User initiated checkout")
                    AppsFlyerLib.getInstance().logEvent(AnalyticsContext.context, "af_initiated_checkout", eventValues)
                    viewModel.voucherApplied.onNext(Unit)
                } else {
                    if (error == null) {
                        val message = AppUtils.getCheckedString(viewModel.context, 2132020529, "getString(...)", "value", "value")
                        val text = AppUtils.localizedText(message, message)
                        error = EndpointError("", text, text.textFor(LanguageHelper.language))
                    }
                    viewModel.errors.onNext(error)
                }
            }

            else -> {
                // Every kind not matched above, including negative ones, is treated as a cart
                // response and handed to CartManager together with the completion in second.
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                (target as CartManager).handleResponse(success, error, extra as (Boolean, EndpointError?) -> Unit)
            }
        }
        // Returns Unit for every kind, so callers cannot read a result from the return value.
        return Unit
    }
}

// The error streams of the view models kinds 20 and 24 report to.
private val DravoTiaViewModel.errors get() = errorSubject
private val CartViewModel.errors get() = errorSubject

// Cancelling the subscription is the repository's delete request; the view model's active
// subscription holds the plan data under subData.
private fun SubscriptionRepository.cancelSubscription(id: Int, onSuccess: () -> Any?, onError: (Any?) -> Any?) =
    deleteSubscription(id, { onSuccess() }, { onError(it) })
private val app.model.SubscriptionActiveModel.subscription get() = subData
// The catalog screen's reload, which its own pull-to-refresh also runs.
private fun CatalogV2Fragment.refresh(shouldRefresh: Boolean) = loadCatalog(shouldRefresh)

// Members under the names the kinds above use.
private fun coffee.fore2.fore.uiparts.ModalBottomInfo.setOnConfirm(action: (android.view.View) -> Unit) = setButtonClickListener(action)
// The selected country as the picker's selectedIndex holds it: its id (PaymentActionHandler 26).
private val coffee.fore2.fore.data.model.CountryModel.index get() = countryId
/**
 * The price kind 18 compares against the balance.
 */
private val CheckoutPaymentHolder.total get() = checkoutPrice
// Kind 25 reports to the package history screen's view model (PaymentActionHandler kind 11), which
// subscribes to these two subjects.
private val PurchaseViewModel.voucherApplied get() = actionSubject
private val PurchaseViewModel.errors get() = errorSubject

/** A country change waits for the user's yes; then [request]'s action changes it. */
private class CountryChangeConfirmation(val fragment: OnboardV2Fragment) {
    fun request(onConfirm: () -> Any?) {
        // Returns without a dialog when the fragment has no context, and the change is then
        // dropped.
        val context = fragment.context ?: return
        val dialog = coffee.fore2.fore.uiparts.ConfirmDialog(context)
        dialog.setTitleText(context.getString(coffee.fore2.fore.R.string.select_country))
        dialog.setSubtitleText(context.getString(coffee.fore2.fore.R.string.message_sure_you_want_to_proceed_and_change))
        dialog.setPrimaryText(context.getString(coffee.fore2.fore.R.string.text_change))
        dialog.setSecondaryText(context.getString(coffee.fore2.fore.R.string.cancel))
        // Both buttons dismiss the dialog first; only the primary one then runs the supplied
        // action.
        dialog.setPrimaryClickListener { dialog.dismiss(); onConfirm() }
        dialog.setSecondaryClickListener { dialog.dismiss() }
        dialog.show()
    }
}
/**
 * Each access builds a new confirmation object, so no state carries over between requests.
 */
private val OnboardV2Fragment.changeConfirmation get() = CountryChangeConfirmation(this)

/**
 * The confirm button of the order-unavailable and cart-reset dialogs (kind 9): the order is
 * repeated on an emptied cart, with the result going to kind 11 again, and the dialog closes.
 */
private class DialogAction(val fragment: OrderHistoryFragment, val order: OrderModel, val dialog: coffee.fore2.fore.uiparts.ModalBottomInfo, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Passes a new kind 11 callback for the same fragment and order, so a repeated failure can
        // open this dialog again.
        fragment.viewModel.events.showDialog(order, CompleteCallback(11, fragment, order))
        dialog.dismiss()
    }
}

// After a cancel the receipt reloads its order: the shown result is cleared and loading set first.
private val app.purchase.OrderViewModel.items get() = orderResult
/**
 * Maps onto the view model's loading flag, which ScreenAction later sets back to false.
 */
private var app.purchase.OrderViewModel.refreshing: Boolean
    get() = loading
    set(value) { loading = value }
/**
 * Falls back to 0 when no order has been loaded.
 */
private val app.purchase.OrderViewModel.purchaseId get() = order.value?.orderId ?: 0
private fun PurchasableRepository.loadPurchases(page: Int, orderId: Int, onResult: (Boolean, coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel?, EndpointError?) -> Unit) =
    fetchOrder(orderId, onResult)

/** The reloaded order (kind 20): shown when it came, and loading cleared either way. */
private class ScreenAction(val viewModel: app.purchase.OrderViewModel, val kind: Int) :
    (Boolean, coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel?, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, order: coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel?, error: EndpointError?) {
        viewModel.loading = false
        // A success that carries no order leaves the previously shown value in place.
        if (success && order != null) viewModel.order.setValue(order)
    }
}

// The payment list's loads with a completion: the methods (shown once they come) and the OVO balance.
private fun PaymentListViewModel.loadMethods(onComplete: (Boolean, EndpointError?) -> Unit) =
    coffee.fore2.fore.data.repository.PaymentRepository.fetchPaymentMethods(CountryRepository.selectedCountry.countryId, false) { success, error ->
        if (success) showPaymentMethods(coffee.fore2.fore.data.repository.PaymentRepository.paymentMethods)
        // The completion runs after the methods are shown on success, and also on failure, with
        // the error cast to EndpointError.
        onComplete(success, error as EndpointError?)
    }
/**
 * Hands the completion straight to the balance fetch without touching the view model.
 */
private fun PaymentListViewModel.loadBalance(onComplete: (Boolean, EndpointError?) -> Unit) =
    coffee.fore2.fore.data.repository.payments.OVO3Handler.fetchBalance(onComplete)
