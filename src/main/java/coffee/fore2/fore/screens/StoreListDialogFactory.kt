/*
 * Starts the store list's method and store change flows and returns the result as Any?. Mode 0
 * flips the order method, or shows an explanation dialog when the store can't offer the other
 * method, and returns Unit. Mode 1 opens the location dialog and returns Unit. Other modes build a
 * change-store confirmation dialog and return it without showing it, or return null when the
 * fragment has no context. The dialog buttons are wired to StoreListClickHandler modes.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.uiparts.DetailsDialog

class StoreListDialogFactory(
    private val fragment: StoreListNewFragment, private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val store = fragment.storeListViewModel.currentStore()
                val isPickup = fragment.methodType == OrderMethod.PICKUP
                // Switch directly when the selected store offers the other method
                if (store.id > 0 && (!isPickup && store.isPickupAvailable || isPickup && store.isDeliveryAvailable)) {
                    fragment.switchMethod(if (fragment.methodType == OrderMethod.DELIVERY) OrderMethod.PICKUP else OrderMethod.DELIVERY)
                } else {
                    val dialog = DetailsDialog(fragment.requireContext(), true)
                    dialog.setThirdLabelText(fragment.resources.getString(R.string.store_list_disabled_header))
                    // The placeholder {method} gets the lowercased name of the other method, so
                    // pickup mode inserts the delivery label.
                    dialog.setFourthLabelText(
                        fragment.resources.getString(R.string.store_list_disabled_no_pickup_desc)
                            .replace(
                                "{method}",
                                fragment.resources.getString(if (fragment.methodType == OrderMethod.PICKUP) R.string.delivery_method else R.string.pickup_method)
                                    .lowercase()
                            )
                    )
                    dialog.setFirstLabelText(fragment.resources.getString(R.string.store_list_disabled_cancel))
                    dialog.setSecondLabelText(fragment.resources.getString(R.string.store_list_disabled_change))
                    // The second button runs handler mode 0, which flips the method and dismisses
                    // the dialog.
                    dialog.setSecondClickListener(
                        StoreListClickHandler(
                            fragment,
                            dialog,
                            0
                        )
                    )
                    dialog.setFirstClickListener(DialogDismissAction2(dialog, 3))
                    dialog.show()
                }
                Unit
            }
            1 -> {
                fragment.showLocationDialog()
                Unit
            }
            else -> {
                // Returns null when the fragment is detached, and the caller must call show() on
                // the dialog it gets back.
                fragment.context?.let { context ->
                    val dialog = DetailsDialog(context, true)
                    dialog.setThirdLabelText(context.getString(R.string.store_list_change_store_desc))
                    dialog.setFourthLabelText(context.getString(R.string.store_list_change_store_header))
                    dialog.setFirstLabelText(context.getString(R.string.store_list_disabled_cancel))
                    dialog.setSecondLabelText(context.getString(R.string.store_list_change_store_btn))
                    // The cancel-labelled button uses mode 1, which copies the view model's
                    // selected store id into the fragment. The change button uses mode 2, which
                    // changes store and opens the location dialog.
                    dialog.setFirstClickListener(
                        StoreListClickHandler(
                            fragment,
                            dialog,
                            1
                        )
                    )
                    dialog.setSecondClickListener(
                        StoreListClickHandler(
                            fragment,
                            dialog,
                            2
                        )
                    )
                    dialog
                }
            }
        }
    }
}
