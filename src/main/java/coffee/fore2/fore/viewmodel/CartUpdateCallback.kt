package coffee.fore2.fore.viewmodel

import app.appsflyer.PurchaseEventLogger
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.network.EndpointError
import com.appsflyer.AppsFlyerLib

/**
 * The answer to a cart the product detail screen saved with [items] added: loading ends, a saved
 * cart is logged as an add to cart, then [onComplete] gets the result. [kind] is the case of the
 * answer (6: items added one by one).
 */
class CartUpdateCallback(
    val viewModel: ProductDetailViewModel,
    val items: List<CartItemModel>,
    val onComplete: (Boolean, EndpointError?) -> Unit,
    val kind: Int
) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, error: EndpointError?) {
        viewModel.isLoadingData.value = false
        if (success && items.isNotEmpty()) {
            val props = hashMapOf<String, Any>("af_content" to "User add to cart")
            AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_add_to_cart", props)
        }
        onComplete(success, error)
    }
}
