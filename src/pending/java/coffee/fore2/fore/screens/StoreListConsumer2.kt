/*
 * Rx consumer for the store list screen, with its behaviour chosen by type. Type 0 handles a
 * tapped store: it creates the fragment's StoreInfoBottomSheet on first use and subscribes to its
 * selection stream. It then either asks the checkout view model to select the store or, when that
 * store is already loaded, fills the sheet directly, and finally shows the sheet. Any other type
 * handles a SelectResult by navigating or by showing the details dialog.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.uiparts.StoreInfoBottomSheet
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.SelectResult
import io.reactivex.rxjava3.functions.Consumer
import app.model.StoreInfoModel

class StoreListConsumer2(val fragment: StoreListNewFragment, val type: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val storeModel = value as StoreModel
                val fragment = this.fragment
                // The sheet and its subscription are created only on the first tap; later taps
                // reuse fragment.pendingItem, so the subscription is not added twice.
                if (fragment.pendingItem == null) {
                    val context = fragment.requireContext()
                    val bottomSheet = StoreInfoBottomSheet(context, 0)
                    fragment.pendingItem = bottomSheet
                    val searchConsumer = StoreListSearchConsumer(fragment, 0)
                    fragment.disposables.addAll(bottomSheet.selectionSubject.subscribe(searchConsumer))
                }
                val checkoutViewModel = fragment.checkoutViewModel
                val storeInfoModel = checkoutViewModel.value.errorLiveData.value as StoreInfoModel?
                if ((storeInfoModel?.storeId ?: 0) != storeModel.id) {
                    checkoutViewModel.value.selectStore(storeModel)
                } else {
                    val storeInfoModel2 = checkoutViewModel.value.error.value as StoreInfoModel?
                    if (storeInfoModel2 != null) {
                        fragment.pendingItem?.setData(storeInfoModel2, FeatureFlags.isFlagEnabled("force_pickup_only"))
                    }
                }
                fragment.pendingItem?.show()
            }
            else -> {
                val selectResult = value as SelectResult
                val fragment = this.fragment
                // On success, arriving from order loading leads to the home screen. Otherwise a
                // pending productId is fetched with StoreListCallback handlers, and without one
                // the order screen opens. A failed result shows the details dialog if one exists.
                if (selectResult.isSuccess) {
                    if (fragment.isFromOrderLoading) {
                        navigateSafeWithDefaults(fragment, R.id.nav_item_order, R.id.homeFragment, null, null, 28)
                    } else {
                        val productId = fragment.productId
                        if (productId != null) {
                            fragment.loyaltyViewModel.value.fetchItem(
                                productId,
                                StoreListCallback(fragment, 0),
                                StoreListCallback(fragment, 1)
                            )
                        } else {
                            navigateSafeWithDefaults(fragment, R.id.nav_item_order, R.id.orderFragment, null, null, 28)
                        }
                    }
                } else {
                    val detailsDialog = fragment.detailsDialog.value
                    detailsDialog?.show()
                }
            }
        }
    }
}
