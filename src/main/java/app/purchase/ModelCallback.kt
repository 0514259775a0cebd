/*
 * Merges changes from PurchaseViewModel's two LiveData sources into one publishState call. Index 0
 * receives a new active order and pairs it with the current selected package. Any other index
 * receives a new selected package and pairs it with the current active order. When the other side
 * has no value yet, a freshly constructed model is passed in its place, so publishState always
 * gets both arguments.
 */
package app.purchase

import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel

// index 0 reacts to a new active order, other values to a new selected package
class ModelCallback(val viewModel: PurchaseViewModel, val index: Int) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (index) {
            0 -> {
                val purchasableActiveModel = obj as PurchasableActiveModel
                var purchasableModel = viewModel.selectedModelData.value
                if (purchasableModel == null) {
                    purchasableModel = PurchasableModel()
                }
                viewModel.publishState(purchasableActiveModel, purchasableModel)
            }
            else -> {
                val purchasableModel = obj as PurchasableModel?
                var purchasableActiveModel = viewModel.activeOrderData.value
                if (purchasableActiveModel == null) {
                    purchasableActiveModel = PurchasableActiveModel()
                }
                viewModel.publishState(purchasableActiveModel, purchasableModel!!)
            }
        }
    }
}
