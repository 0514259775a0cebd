package coffee.fore2.fore.compose.screens

import android.content.Context
import android.view.View
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.uiparts.StoreLocationSelection

/**
 * Catalog callbacks chosen by kind: 0 opens the store selection, 1 clears the cart, 2 builds the store selector, 3
 * searches and any other value removes a product.
 */
class CatalogScreenHandler(
    val screen: ProductActions,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                (receiver as View).let {
                    screen.onStoreClick()
                }
            }

            1 -> receiver.let { it ->
                (it as View)
                screen.onClearCart()
            }

            // This is the only branch that returns a value, a new selector view. Every other
            // branch returns Unit.
            2 -> return receiver.let { context ->
                (context as Context).let {
                    StoreLocationSelection(it).apply {
                        // Store clicks map to kind 0 (store selection) and location clicks map to
                        // kind 1 (clear cart).
                        setStoreClickListener(CatalogScreenHandler(screen, 0) as (View) -> Unit)
                        setLocationClickListener(CatalogScreenHandler(screen, 1) as (View) -> Unit)
                    }
                }
            }

            3 -> receiver.let {
                (it as String).let {
                    screen.onSearch(it)
                }
            }

            else -> receiver.let {
                screen.onProductRemove(it as ProductModel)
            }
        }

        return Unit
    }
}
