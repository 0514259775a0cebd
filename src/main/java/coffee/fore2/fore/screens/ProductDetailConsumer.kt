/*
 * Routes an Rx emission to the product detail screen by actionType. Type 0 ignores the value and
 * marks the refresh view model as a first load. Any other type treats the value as a slot index
 * and selects that slot in the cart view model.
 */
package coffee.fore2.fore.screens

import io.reactivex.rxjava3.functions.Consumer

class ProductDetailConsumer(
    val fragment: ProductDetailFragment,
    val actionType: Int,
) : Consumer<Any> {
    override fun accept(o: Any) {
       when(actionType) {
           0 -> fragment.refreshViewModelLazy.value.firstLoad = true
           else -> {
               val intValue = o as Int
               fragment.cartViewModel.selectMenuItem(intValue)
               val cartViewModel = fragment.cartViewModel
               cartViewModel.selectedSlot.value = cartViewModel.selectionSlots[intValue]
               cartViewModel.selectedAdditionalFlow.value = (
                   cartViewModel.selectionSlots[intValue]?.id
               )
           }
       }

    }
}
