/*
 * Handles three kinds of checkout events as one RxJava Consumer, with the constructor's branch
 * choosing which: 0 lowers a cart item by one, 1 adds a product to the cart, and any other value
 * shows an endpoint error. Each branch casts the incoming value to a different type, so an
 * instance must only be subscribed to a stream of the matching type, or the cast throws
 * ClassCastException. All branches act through the fragment's cartViewModel, cartAdapter,
 * selectionSubject and shared errorDialog.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemFactory
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.DetailsDialog
import app.model.ProductDetailModel
import io.reactivex.rxjava3.functions.Consumer

class CheckoutActionConsumer(
    private val fragment: CheckoutFragment,
    private val branch: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (branch) {
            0 ->
                if (fragment.cartViewModel.updateCartItemQuantity(t as CartItemModel, -1)) {
                    fragment.cartAdapter.addDirtyItem(t)
                    fragment.cartAdapter.notifyDataSetChanged()
                    fragment.updateLoadingState(true)
                    fragment.selectionSubject.emit(true)
                }
            1 -> {
                val product = t as ProductModel
                // The new line is built from the product's detail with quantity 1 and source 1.
                val cartItem =
                    CartItemFactory.createCartItemFromDetail(
                        ProductDetailModel(t),
                        1,
                        source = 1
                    )
                fragment.cartViewModel.updateCartSilent(cartItem)
                fragment.selectionSubject.emit(true)
                // Analytics is logged only while the fragment has a context, but the cart update
                // and emit above run either way.
                fragment.context?.let {
                    val productCodeLabel = it.getString(R.string.product_code)
                    AnalyticsTracker.logEvent(it,
                        R.string.item_insert_success,
                        "getString(...)",
                        mapOf(productCodeLabel to product.productCode))
                }
            }
            else -> {
                val error = t as EndpointError
                // The dialog is built once and kept on the fragment; later errors only swap its
                // fourth label. With no dialog and no context, nothing is shown.
                if (fragment.errorDialog == null && fragment.context != null) {
                    fragment.errorDialog =
                        DetailsDialog(fragment.context!!, true).apply {
                            setThirdLabelText(fragment.getString(R.string.ok))
                            setFirstLabelText(fragment.getString(R.string.cancel))
                            setSecondLabelText(fragment.getString(R.string.yes_clear))
                            setFirstClickListener { dismiss() }
                            // The second button clears the cart by id and, unlike the first, does
                            // not dismiss the dialog here.
                            setSecondClickListener { fragment.cartViewModel.clearCartById() }
                            setCancelable(false)
                        }

                }
                fragment.errorDialog?.setFourthLabelText(error.text)
                fragment.errorDialog?.show()
            }
        }
    }
}
