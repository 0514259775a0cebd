/*
 * A two-argument function object whose behaviour depends on kind, which its constructor sets. The
 * fields hold different values per kind and are cast back inside invoke. Kinds 0 and 1 take a text
 * and a boolean. With flag set, they ask the handler for a balance using the amount in the
 * DoubleRef; otherwise they write the text straight into the holder's common payment views. Kind 2
 * draws the voucher selection list in the given Composer. Kind 3 takes a success flag and an
 * error, then refetches category vouchers or resets the search state before passing both arguments
 * to the stored callback.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.adapter

import androidx.compose.runtime.Composer
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PaymentCommonViews
import coffee.fore2.fore.viewmodel.payments.PaymentHandler
import coffee.fore2.fore.compose.screens.SearchVoucherState
import coffee.fore2.fore.compose.screens.VoucherSelectionList
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.SelectionAction
import coffee.fore2.fore.viewmodel.VoucherListUpdater
import coffee.fore2.fore.viewmodel.VoucherListViewModel
import coffee.fore2.fore.uiparts.VoucherListItemState
import coffee.fore2.fore.utils.runComposable
import kotlin.jvm.internal.Ref

// kind 0 and 1: action text callbacks of two payment holders, 2: voucher selection list content, 3: voucher check result
class ActionCallback : Function2<Any?, Any?, Any?> {
    /**
     * Only the payment constructor takes kind from its caller. Any value other than 0, 1 or 2 runs
     * the last branch, which expects the voucher check fields.
     */
    val kind: Int
    /**
     * The payment handler for kinds 0 and 1, the item state list for kind 2, and the voucher list
     * view model for kind 3.
     */
    val target: Any?
    val flag: Boolean
    /**
     * The amount DoubleRef for kinds 0 and 1, the voucher list for kind 2, and the nullable Int
     * passed to the voucher fetch for kind 3.
     */
    val extra: Any?
    val item: Any?
    val callback: Any?

    constructor(target: VoucherListViewModel, extra: Int?, flag: Boolean, callback: Function2<*, *, *>, item: VoucherModel) {
        // Kind 3. flag and extra are later passed to fetchCategoryVouchers, and callback receives
        // the result once invoke has finished.
        this.kind = 3
        this.target = target
        this.extra = extra
        this.flag = flag
        this.callback = callback
        this.item = item
    }

    /**
     * Kind 2. The trailing Int only tells this overload apart from the others; it is not stored or
     * read.
     */
    constructor(target: List<*>, extra: List<*>, flag: Boolean, callback: Function1<*, *>, item: Function1<*, *>, unused: Int) {
        this.kind = 2
        this.target = target
        this.extra = extra
        this.flag = flag
        this.callback = callback
        this.item = item
    }

    /**
     * Kinds 0 and 1. The holder is kept in callback and the model in item, and invoke casts them
     * back by kind.
     */
    constructor(flag: Boolean, handler: PaymentHandler, ref: Ref.DoubleRef, holder: RecyclerView.ViewHolder, item: PaymentMethodModel, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = handler
        this.extra = ref
        this.callback = holder
        this.item = item
    }

    /**
     * Every branch casts its arguments and fields to the types its constructor stored; a mismatch
     * throws ClassCastException.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? {
        val flag = this.flag
        val callback = this.callback
        val extra = this.extra
        val item = this.item
        val target = this.target
        return when (kind) {
            0 -> {
                val s = first as String
                val booleanValue = second as Boolean
                val w0 = callback as GenericPaymentMethodViewHolder
                val model = item as PaymentMethodModel
                if (flag) {
                    // The amount is read from the ref at call time, so any value written into it
                    // after construction is the one used.
                    val element = (extra as Ref.DoubleRef).element
                    // The follow-up callback gets this holder, the received text and boolean, the
                    // model and kind 0, so the balance result goes back to the same row.
                    val v0 = PaymentMethodCallback(w0, s, booleanValue, model, 0)
                    (target as PaymentHandler).fetchBalance(element, v0)
                } else {
                    val f = model.isSpecialPayment()
                    // Without a balance fetch, the text goes straight to the holder's views, with
                    // the special-payment flag taken from the model.
                    w0.paymentCommon.updateActionText(s, booleanValue, true, f, false)
                }
                Unit
            }

            1 -> {
                val s = first as String
                val booleanValue = second as Boolean
                // Kind 1 works like kind 0, but with an ItemViewHolder whose views are cast to
                // PaymentCommonViews.
                val a1 = callback as ItemViewHolder
                val model = item as PaymentMethodModel
                if (flag) {
                    val element = (extra as Ref.DoubleRef).element
                    val v0 = PaymentMethodCallback(a1, s, booleanValue, model, 1)
                    (target as PaymentHandler).fetchBalance(element, v0)
                } else {
                    val f = model.isSpecialPayment()
                    (a1.views as PaymentCommonViews).updateActionText(s, booleanValue, true, f, false)
                }
                Unit
            }

            2 -> {
                val composer = first as Composer
                val changed = androidx.compose.runtime.updateChangedFlags(385)
                val function = callback as Function1<*, *>
                val function1 = item as Function1<*, *>
                // Runs VoucherSelectionList with the stored lists, the flag and two click
                // functions; the casts to typed lists and functions are unchecked.
                composer.runComposable { VoucherSelectionList(target as List<VoucherListItemState>, extra as List<VoucherModel>, flag, function as (VoucherModel) -> Unit, function1 as (VoucherModel) -> Unit) }
                Unit
            }

            else -> {
                val b = first as Boolean
                val booleanValue = b
                val e1 = second as EndpointError?
                val model = target as VoucherListViewModel
                // On success, it refetches category vouchers with the flag, the Int from extra,
                // the current cart and the last location. A VoucherListUpdater holding a
                // SelectionAction for the stored voucher receives the result. Either way, the
                // stored callback then gets the same boolean and error.
                if (booleanValue) {
                    val selectionAction = SelectionAction(model, item as VoucherModel, 1)
                    val integer = extra as Int?
                    val model1: CartModel = CartRepository.getCart()
                    val sharedPreferences = VoucherRepository.sharedPreferences
                    VoucherRepository.fetchCategoryVouchers(
                        flag,
                        integer,
                        model1,
                        MapRepository.lastLocation,
                        VoucherListUpdater(model, flag, selectionAction)
                    )
                } else {
                    // On failure, the search state is reset to SearchVoucherState(false, false,
                    // null) and no fetch is made.
                    model.setUiState(SearchVoucherState(false, false, null))
                }
                (callback as Function2<Any?, Any?, Any?>).invoke(b, e1)
                // Every kind returns Unit; the forwarded callback's result is dropped.
                Unit
            }
        }
    }
}
