package coffee.fore2.fore.screens

import coffee.fore2.fore.viewmodel.RefreshViewModel
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import app.model.ProductUpsellingModel

class ProductDetailConsumer(
    val fragment: ProductDetailFragment,
    val actionType: Int,
) : ValueConsumer<Any> {
    /**
     * Action 0 ignores o; any other action expects o to be a non-null Int index into
     * selectionSlots.
     */
    override fun accept(o: Any) {
       when(actionType) {
           0 -> (fragment.refreshViewModelLazy.value as RefreshViewModel).firstLoad = true
           else -> {
               val intValue = o as Int
               // The same index selects the menu item, the slot and the upsell id, so it must be
               // in range of selectionSlots.
               fragment.cartViewModel.selectMenuItem(intValue)
               val cartViewModel = fragment.cartViewModel
               cartViewModel.selectedSlot.value = cartViewModel.selectionSlots[intValue]
               cartViewModel.selectedAdditionalFlow.value = (
                   (cartViewModel.selectionSlots[intValue] as ProductUpsellingModel?)?.id
               )
           }
       }

    }
}
