/*
 * One function object serves three jobs chosen by `kind`, which only the secondary constructors
 * set. Kind 0 recomposes ActionCardComposables.IconTitleRow, kind 1 recomposes SavedAddressList,
 * and kind 2 handles the reply to an add-to-cart request. The constructors park their arguments in
 * the same generic slots, so what value, model, extra, changed and callback hold depends on the
 * kind, and invoke casts them back. Kinds 0 and 1 are called with (composer, changed); kind 2 is
 * called with (success, error).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCartItem
import app.appsflyer.PurchaseEventLogger
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.CatalogViewModel
import com.appsflyer.AppsFlyerLib
import callbacks.AddressSelectionHandler
import kotlin.Unit

class CartAddActionLambda private constructor(
    private val kind: Int,
    private val value: Any?,
    private val model: Any?,
    private val extra: Any?,
    private val changed: Int,
    private val callback: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Kind 2 keeps the quantity in `changed`, and it later becomes the product's new count; for
     * example, 3 leads to updateItemQuantity(productId, 3).
     */
    constructor(cartItem: CartItemModel, viewModel: CatalogViewModel, product: ProductModel, quantity: Int, callback: (Boolean, EndpointError?) -> Unit) : this(2, cartItem, viewModel, product, quantity, callback)
    constructor(description: String, descriptionColor: String, avgServiceTimeMessage: String, onClick: () -> Unit, changed: Int) : this(0, description, descriptionColor, avgServiceTimeMessage, changed, onClick)
    /**
     * Kind 1 stores pageCallback in `model` and modifier in `extra`; invoke reorders them to match
     * SavedAddressList's parameter order.
     */
    constructor(cards: List<*>, onAddAnotherAddressClick: () -> Unit, pageCallback: AddressSelectionHandler, modifier: Modifier, changed: Int) : this(1, cards, pageCallback, modifier, changed, onAddAnotherAddressClick)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p0 as Composer
                p1 as Int
                // Setting the low bit marks the call as forced, so the row recomposes with the
                // stored strings instead of skipping.
                val changedFlags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                ActionCardComposables.IconTitleRow(
                    value as String,
                    model as String,
                    extra as String,
                    callback as () -> Unit,
                    composer,
                    changedFlags,
                )
                Unit
            }

            1 -> {
                val composer = p0 as Composer
                p1 as Int
                val changedFlags = androidx.compose.runtime.updateChangedFlags(changed or 1)
                coffee.fore2.fore.uiparts.SavedAddressList(
                    value as List<*>,
                    callback as () -> Unit,
                    model as AddressSelectionHandler,
                    extra as Modifier,
                    composer,
                    changedFlags,
                )
                Unit
            }

            else -> {
                val success = p0 as Boolean
                val error = p1 as EndpointError?
                if (success) {
                    AnalyticsTracker.trackCartItem(value as CartItemModel)
                    val afContentEvent = hashMapOf<String, Any>("af_content" to "User add to cart")
                    AppsFlyerLib.getInstance().logEvent(
                        PurchaseEventLogger.context,
                        "af_add_to_cart",
                        afContentEvent,
                    )
                    (model as CatalogViewModel).apply {
                        refreshCartQuantities()
                        updateQuantityMap()
                        updateItemQuantity((extra as ProductModel).productId, changed)
                    }
                }
                (callback as (Any?, Any?) -> Any?).invoke(success, error)
                Unit
            }
        }
    }
}
