/*
 * Implements one two-argument callback whose behaviour is chosen by flags. Values 0 to 2 render
 * list or voucher composables from the four stored arguments. Value 3 handles an order-rating
 * fetch result for a review screen, 4 records a cart bundle selection, and any other value handles
 * a product result alongside the loyalty view model. Each branch casts the stored and call
 * arguments to the types it expects, so arguments that do not match the flags fail with a cast
 * error when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CrossSellingProductModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ReviewFragment
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.CartViewModel
import kotlin.jvm.internal.Ref
import toasts.ToastFactory
import toasts.ToastPresenter
import coffee.fore2.fore.utils.runComposable

/**
 * Shared callback; [flags] selects which behaviour runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val flags: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Extra constructor whose integer argument is discarded; only flags decides the branch.
     */
    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        ignored: Int,
        flags: Int,
    ) : this(arg1, arg2, arg3, arg4, flags)

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (flags) {
            0 -> {
                val composer = o as androidx.compose.runtime.Composer
                o1 as Int
                // The change flags come from a fixed value rather than the caller's integer, which
                // is only cast and then dropped.
                val changed = androidx.compose.runtime.updateChangedFlags(3073)
                LazyItemRow(
                    arg1 as androidx.compose.foundation.lazy.LazyListState,
                    arg2 as ItemEntry,
                    arg3 as ItemOptions,
                    arg4 as Function0<Unit>,
                    composer,
                    changed
                )
                return Unit
            }
            1 -> {
                val composer = o as androidx.compose.runtime.Composer
                o1 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                ItemListSection(
                    arg1 as List<*>,
                    arg2 as Function1<*, *>,
                    arg3 as Function1<*, *>,
                    arg4 as Function0<Unit>,
                    composer,
                    changed
                )
                return Unit
            }
            2 -> {
                val composer = o as androidx.compose.runtime.Composer
                o1 as Int
                val changed = androidx.compose.runtime.updateChangedFlags(1)
                composer.runComposable { VoucherList(
                    arg1 as SearchVoucherState,
                    arg2 as (android.os.Parcelable) -> Unit,
                    arg3 as (android.os.Parcelable) -> Unit,
                    arg4 as List<coffee.fore2.fore.data.model.VoucherModel>
                ) }
                return Unit
            }
            3 -> {
                // Handles the rating fetch result. On success the three references are copied into
                // the view model, and the id and flag are set before setRate, so they are already
                // in place when the rate changes.
                val success = o as Boolean
                val error = o1 as EndpointError?
                val fragment = arg1 as ReviewFragment
                if (success) {
                    val viewModel = fragment.viewModel
                    val selectedId = (arg2 as Ref.IntRef).element
                    val rateValue = (arg3 as Ref.IntRef).element
                    val flag = (arg4 as Ref.BooleanRef).element
                    viewModel.currentId = selectedId
                    viewModel.currentFlag = flag
                    viewModel.setRate(OrderRate.fromValue(rateValue))
                } else {
                    // A toast is shown only while the fragment still has a context. On failure the
                    // screen navigates up either way.
                    val context = fragment.context
                    if (context != null) {
                        ToastPresenter.showError(
                            context,
                            R.string.error_get_order_rate,
                            "getString(...)",
                            ToastFactory.createWarningToast(context),
                            error
                        )
                    }
                    navigateUp(fragment)
                }
                return Unit
            }
            4 -> {
                val success = o as Boolean
                val error = o1 as EndpointError?
                val callback = arg4 as Function3<Any?, Any?, Any?, Any?>
                if (success) {
                    val viewModel = arg1 as CartViewModel
                    // Stores the cart item's selection under the cross-selling product id,
                    // replacing any earlier selection for that id. The callback then gets true and
                    // every id selected so far; on failure it gets false and an empty list. The
                    // error is passed in both cases.
                    viewModel.bundleSelections.put(
                        (arg2 as CrossSellingProductModel).id,
                        (arg3 as CartItemModel).selection
                    )
                    callback.invoke(true, viewModel.bundleSelections.keys.toList(), error)
                } else {
                    callback.invoke(false, emptyList<Any?>(), error)
                }
                return Unit
            }
            else -> {
                val success = o as Boolean
                val error = o1 as EndpointError?
                if (success) {
                    // On success the order method is reset before the product is handed on. On
                    // failure the error handler runs only when an error is present, so a failure
                    // with a null error triggers neither call. The promo is hidden whatever the
                    // outcome.
                    CartRepository.setOrderMethod(OrderMethod.NONE)
                    (arg1 as Function1<ProductModel, Unit>).invoke(arg2 as ProductModel)
                } else if (error != null) {
                    (arg4 as Function1<EndpointError, Unit>).invoke(error)
                }
                (arg3 as loyalty.LoyaltyViewModel).setPromoVisible(false)
                return Unit
            }
        }
    }
}
