/*
 * A button handler for the store list's DetailsDialog. Mode 0 flips between delivery and pickup.
 * Mode 1 sets the fragment's store id from the selected id, or 0 when it is unset. Other modes
 * change store, dismiss the dialog and then open the location dialog.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.uiparts.DetailsDialog

class StoreListClickHandler(
    private val fragment: StoreListNewFragment,
    private val dialog: DetailsDialog,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                fragment.switchMethod(if (fragment.methodType == OrderMethod.DELIVERY) OrderMethod.PICKUP else OrderMethod.DELIVERY)
                dialog.dismiss()
            }
            1 -> {
                fragment.storeId = fragment.storeListViewModel.selectedStoreId.value ?: 0
                dialog.dismiss()
            }
            else -> {
                fragment.changeStore(true)
                dialog.dismiss()
                fragment.showLocationDialog()
            }
        }
    }
}
