/*
 * Passes a cart item update result to the screen's ButtonCallback. The result comes in as three
 * untyped arguments: a success flag, the item and an optional error. On failure it first removes
 * the product's add-on entries from the view model's pendingSelections, so the screen receives the
 * pruned list.
 */
package coffee.fore2.fore.viewmodel

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ButtonCallback

class CartItemUpdateCallback(val viewModel: CartViewModel, val screen: ButtonCallback, val product: ProductAdditionalModel) :
    AddressSelectionHandler {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = viewModel
        val screen = screen
        val product = product
        val ok = p1 as Boolean
        val item = p2 as CartItemModel
        val err = p3 as EndpointError?
        if (!ok) {
            viewModel.pendingSelections.removeAll(ProductMatcher(product, 1))
        }
        screen.onResult(ok, (viewModel).pendingSelections, item, err)
        return Unit
    }
}
