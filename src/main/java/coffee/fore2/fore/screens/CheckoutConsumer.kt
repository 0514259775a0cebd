/*
 * Acts as an RxJava Consumer for the checkout screen, with the constructor mode deciding what each
 * received value means. Mode 0 takes a cart item, logs an analytics event keyed by its product
 * code, and opens an editor for that item. Mode 1 treats the value as a loading flag. Any other
 * mode shows an endpoint error toast and stops the confirm modal's loading.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateTo
import io.reactivex.rxjava3.functions.Consumer
import toasts.ToastPresenter

class CheckoutConsumer(
    val fragment: CheckoutFragment,
    val mode: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                // In this mode the value must be a CartItemModel, or the cast fails.
                val model = value as CartItemModel

                // The analytics event is logged only when the fragment has a context, but the
                // navigation below happens either way.
                fragment.context?.let {
                    val productNameKey = it.getString(2132019672)
                    AnalyticsTracker.logEvent(
                        it,
                        2132017277,
                        "getString(...)",
                        mapOf(productNameKey to model.productCode)
                    )
                }
                // BYOS items open their own editor with the item and its cart identifier, and
                // other items open the item screen in edit mode. Both screens are told the request
                // comes from checkout, under different keys.
                if (model.isByos) {
                    (fragment).navigateTo(
                        R.id.checkoutFragment,
                        R.id.action_checkoutFragment_to_itemBYOSFragment,
                        bundleOf(
                            "byos_item" to model,
                            "is_edit_cart" to true,
                            "edit_cart_identifier" to model.cartIdentifier,
                            "is_from_checkout" to true
                        )
                    )
                } else {
                    (fragment).navigateTo(
                        R.id.checkoutFragment,
                        R.id.action_checkoutFragment_to_itemFragment,
                        bundleOf(
                            "from_checkout" to true,
                            "cart_item" to model,
                            "edit_mode" to true
                        )
                    )
                }
            }

            1 -> {
                fragment.setLoading(value as Boolean)
            }

            else -> {
                // The error may be null, and it is passed to the toast as is.
                val error = value as EndpointError?
                fragment.context?.let {
                    ToastPresenter.showError(
                        it,
                        2132020531,
                        "getString(...)",
                        ForeToast.from(it),
                        error
                    )
                }
                // The modal's loading stops even when there is no context for the toast.
                fragment.modalOrderConfirm.stopLoading()
            }
        }

    }
}
