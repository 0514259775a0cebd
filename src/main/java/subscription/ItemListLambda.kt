/*
 * Runs one of several behaviours from a single callable object, chosen by type. Type 0 checks the
 * cart response to a deeplink voucher. Types 1 to 8 each render one composable from the three
 * stored values, with the Composer arriving as arg1. Any other type handles a cart response and
 * resends the cart without a payment method when the error code is "pym005". The stored values are
 * untyped and only cast on use, so each type relies on its creator placing the right objects in
 * first, second and third.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package subscription

import androidx.compose.runtime.Composer
import app.callbacks2.CompleteCallback
import app.format.CartManager
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubsHomeItemCmp
import subscription.SubscriptionStatus
import coffee.fore2.fore.compose.SubHistoryItemState
import coffee.fore2.fore.compose.BestVoucherState
import coffee.fore2.fore.compose.renderInfoCard
import coffee.fore2.fore.compose.SubHistoryItemCmp
import coffee.fore2.fore.compose.screens.PhotoTextItem
import coffee.fore2.fore.compose.screens.SubHistoryListState
import coffee.fore2.fore.compose.screens.SubsHistoryListContent
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.compose.mapView
import uimodel.AddressItemState
import coffee.fore2.fore.uiparts.AddressBoxState
import com.google.android.gms.maps.model.LatLng
import coffee.fore2.fore.uiparts.AddressItemCmp
import functions.ResultFunction
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.TopBar
import slots.SlotConfig
import slots.SlotContent
import androidx.compose.ui.Modifier
import coffee.fore2.fore.utils.runComposable

// Shared two-argument callback and composable restart lambda; [type] selects which behaviour runs.
class ItemListLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    flags: Int,
    val type: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes flags at 0 and stores the callback as third.
     */
    constructor(first: Any?, second: Any?, callback: ResultFunction, type: Int) : this(first, second, callback, 0, type)

    /**
     * Swaps the order so onFirst is stored as first and items as second, and the type is always 8;
     * TopBar below therefore reads the list from second and onFirst from first.
     */
    constructor(items: List<*>, onFirst: Function0<*>, onSecond: Function0<*>, flags: Int) : this(onFirst, items, onSecond, flags, 8)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (type) {
            0 -> {
                // arg1 is the success flag of the cart request sent from
                // DeeplinkHandler.handleDeeplink; arg2 is not read here.
                val success = arg1 as Boolean
                val callback = third as SubscriptionUpdater
                if (success) {
                    val orderVouchers = CartRepository.getVouchers(VoucherDiscountType.ORDER)
                    // The deeplink voucher did not apply: restore the previous vouchers and warn the user
                    if (orderVouchers.isEmpty() && !(first as DeeplinkHandler).activity.isFinishing) {
                        val vouchers = second as List<VoucherModel>
                        CartRepository.cartData.setVouchers(vouchers)
                        val activity = first.activity
                        val toast = ForeToast.createWarningToast(activity)
                        toast.show(activity.getString(R.string.voucher_error_code_vch004))
                    }
                    // The updater still gets true after the old vouchers are restored. It also
                    // gets true when the activity is finishing, in which case the vouchers are not
                    // restored and no toast is shown.
                    callback.invoke(true)
                } else {
                    // A failed request passes false without touching the cart.
                    callback.invoke(false)
                }
                return Unit
            }
            1 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                // Types 1, 2, 3, 5, 7 and 8 render through runComposable. The casts decide which
                // argument of the composable each stored value fills; here, for example, first is
                // the state, second the modifier and third the slot content.
                composer.runComposable { SubHistoryItemCmp(first as SubHistoryItemState, second as Modifier, third as SlotContent) }
                return Unit
            }
            2 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                composer.runComposable { SubsHomeItemCmp(first as Modifier, second as SubscriptionStatus, third as Function0<Unit>) }
                return Unit
            }
            3 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                composer.runComposable { renderInfoCard(first as BestVoucherState, second as Function1<Any?, Unit>, third as Function0<Unit>) }
                return Unit
            }
            4 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(7)
                // Types 4 and 6 call their composables directly and pass the composer and changed
                // flags themselves.
                PhotoTextItem(first as String, second as String, third as androidx.compose.ui.graphics.painter.Painter, composer, changed)
                return Unit
            }
            5 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                composer.runComposable { SubsHistoryListContent(first as SubHistoryListState, second as SlotContent, third as Function0<Unit>) }
                return Unit
            }
            6 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                mapView(first as AddressBoxState, second as LatLng, third as Function2<Any?, Any?, Unit>, composer, changed)
                return Unit
            }
            7 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                composer.runComposable { AddressItemCmp(first as AddressItemState, second as SlotConfig, third as Modifier) }
                return Unit
            }
            8 -> {
                val composer = arg1 as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                // The stored values are read back in swapped order, so that TopBar gets the
                // address list and the callbacks in the order that the secondary constructor took
                // them.
                composer.runComposable { TopBar(second as List<address.AddressState>, first as Function0<Unit>, third as Function0<Unit>) }
                return Unit
            }
            else -> {
                // Every type outside 0 to 8 lands here: arg1 is read as the success flag and arg2
                // as a nullable EndpointError.
                val success = arg1 as Boolean
                val endpointError = arg2 as EndpointError?
                val paymentFailed = endpointError?.code == "pym005"
                val onResult = third as Function2<Boolean, EndpointError?, Unit>
                val manager = first as CartManager
                // On "pym005" the selected payment method is reset to 0 in both repositories, and
                // a copy of the CartModel in second with paymentMethodId 0 is sent again. That
                // response goes to CompleteCallback with the same manager and onResult, so
                // onResult is not called from this branch.
                if (paymentFailed) {
                    // Payment method rejected: clear it and resend the cart
                    PaymentRepository.setSelectedMethod(0)
                    CartRepository.setPaymentMethod(0)
                    CartRepository.sendCartRequest(
                        (second as CartModel).copy(paymentMethodId = 0),
                        CompleteCallback(26, manager, onResult),
                    )
                } else {
                    // Every other outcome, success included, is passed with its error and onResult
                    // to CartManager.handleResponse.
                    manager.handleResponse(success, endpointError, onResult)
                }
                return Unit
            }
        }
    }
}
