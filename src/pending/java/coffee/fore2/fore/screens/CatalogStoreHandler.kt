/*
 * Runs a catalog-screen action chosen by mode. Mode 0 goes to the cart, unless the cart's store
 * differs from the selected store on the first store load for a non-delivery order; in that case
 * it first asks whether to switch stores. Any other mode takes a Boolean result: true refreshes
 * the store list and publishes the current store, and false shows store selection.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.uiparts.OptionDialog
import coffee.fore2.fore.utils.navigateSafeWithDefaults

class CatalogStoreHandler(val frag: CatalogV2Fragment, val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The dialog path is taken only when all three checks fail. For example,
                // isFirstLoad true, cart store 5, selected store 7 and a pickup order lead to the
                // dialog. A missing selected store compares the cart against 0.
                if (!StoreRepository.isFirstLoad || (frag.catalogViewModel.cartStoreId() == (StoreRepository.selectedStore
                        ?.id ?: 0) || frag.orderViewModel.value.currentOrderMethod()
                            == OrderMethod.DELIVERY)
                ) {
                    frag.navigateSafeWithDefaults(R.id.action_catalog_to_cart,
                        R.id.navigation_home)
                } else {
                    val store = frag.catalogViewModel.selectedStore
                    if (store != null) {
                        val context = frag.context
                        // A detached fragment has no context, so neither the dialog nor navigation
                        // happens.
                        if (context != null) {
                            // The cart belongs to another store: ask before switching
                            val dialog = OptionDialog(context)
                            val distance = store.getDistanceText()
                            dialog.setStoreInfo(store.name, store.address, distance)
                            dialog.setPositiveListener(
                                StoreSelectionCallback(store, dialog, frag, context, 0)
                            )
                            dialog.setNegativeListener(StoreDialogAction(2, dialog, frag))
                            dialog.show()
                        }
                    } else {
                        // With no catalog store to offer, it goes to the cart without asking.
                        frag.navigateSafeWithDefaults(R.id.action_catalog_to_cart,
                            R.id.navigation_home)
                    }
                }
            }
            else -> {
                val granted = p1 as Boolean
                if (granted) {
                    // The checker's current state is read again and passed into the refresh,
                    // together with a refresh callback.
                    val available = frag.permissionChecker.isGranted()
                    frag.catalogViewModel.refreshStores(CatalogRefreshCallback(frag, 1), available)
                    val storeLiveData = frag.orderViewModel.value.storeLiveData
                    val model = StoreRepository.currentStore()
                    // An empty StoreModel is posted when there is no current store, so the value
                    // set is never null.
                    storeLiveData.setValue(model ?: StoreModel())
                } else {
                    frag.showStoreSelection()
                }
            }
        }
    }
}
