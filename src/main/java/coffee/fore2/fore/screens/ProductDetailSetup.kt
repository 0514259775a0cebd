/*
 * Runs one step of loading the product detail screen, chosen by index: index 0 finishes setting up
 * ProductDetailFragment once its product is known, and any other index reports a failure through
 * onLoadError. For build-your-own products, the step leaves for the BYOS screen instead. Otherwise
 * it seeds the enabled state from the current store and registers the fragment's observers on the
 * cart, detail and loyalty view models. It then logs bundle analytics, fills the fixed texts and
 * starts the loyalty fetch. The observers are tied to viewLifecycleOwner, and the loaded flag and
 * visible layout are set last.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.getProductPath

class ProductDetailSetup(
    val fragment: ProductDetailFragment,
    val index: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when (index) {
            0 -> {
                // Display type 50 (build your own) opens the build-your-own screen in place of the
                // product detail
                if (fragment.cartViewModel.currentProduct.displayType == 50) {
                    // The build-your-own screen needs the selected store and the bundle id rather
                    // than product data.
                    val storeId = StoreRepository.selectedStoreId
                    val bundle = bundleOf("store_id" to storeId,
                         "product_bundle_id" to fragment.cartViewModel.currentProduct.productId)
                    // popUpTo productDetailFragment, inclusive, removes the product detail screen
                    // from the back stack. The loading and visibility steps at the end of the else
                    // branch do not run on this path.
                    fragment.navigateSafeWithDefaults(
                        R.id.productDetailFragment,
                        R.id.BYOSMainFragment,
                        bundle, androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.productDetailFragment, true).build())
                } else {
                    val vm = fragment.cartViewModel
                    // With no current store, isEnabledLive keeps whatever value it already had.
                    StoreRepository.currentStore?.let {
                        vm.isEnabledLive.value = it.isOpen
                    }
                    // Observers, analytics and texts are set up only while an activity is
                    // attached; the loading and visibility changes at the end run either way.
                    if (fragment.activity != null) {
                        fragment.activity?.let {
                            // Each observer is bound to viewLifecycleOwner, so it stops receiving
                            // updates when the fragment's view is destroyed.
                            vm.productListView.observe(
                                fragment.viewLifecycleOwner, fragment.productListObserver
                            )
                            vm.categoryNameView.observe(
                                fragment.viewLifecycleOwner, fragment.categoryNameObserver
                            )
                            vm.quantityView.observe(
                                fragment.viewLifecycleOwner, fragment.quantityObserver
                            )
                            vm.selectedProductView.observe(
                                fragment.viewLifecycleOwner, fragment.selectedProductObserver
                            )
                            vm.priceView.observe(
                                fragment.viewLifecycleOwner, fragment.priceObserver
                            )
                            vm.isCartVisibleView.observe(
                                fragment.viewLifecycleOwner, fragment.isCartVisibleObserver
                            )
                            vm.isEnabledView.observe(
                                fragment.viewLifecycleOwner, fragment.isEnabledObserver
                            )
                            vm.priceSourceLive.observe(
                                fragment.viewLifecycleOwner, fragment.priceSourceObserver
                            )
                            vm.bundleLive.observe(
                                fragment.viewLifecycleOwner, fragment.bundleObserver
                            )
                            vm.additionalsLive.observe(
                                fragment.viewLifecycleOwner, fragment.additionsObserver
                            )
                            vm.selectedOptionView.observe(
                                fragment.viewLifecycleOwner, fragment.selectedOptionObserver
                            )
                            vm.selectedPresetView.observe(
                                fragment.viewLifecycleOwner, fragment.selectedPresetObserver
                            )
                            fragment.loyaltyLazy.value.loyaltyInfoLive.observe(
                                fragment.viewLifecycleOwner, fragment.loyaltyInfoObserver
                            )
                            fragment.detailViewModel.dataLive.observe(
                                fragment.viewLifecycleOwner, fragment.dataObserver
                            )
                            fragment.detailViewModel.messageLive.observe(
                                fragment.viewLifecycleOwner, fragment.messageObserver
                            )
                        }
                        // browsedIds is emptied every time this setup step runs.
                        vm.browsedIds.clear()
                        // Each product inside a bundle gets its own "Browse Menu" event carrying
                        // the bundle's productCode, but only when isMenuBrowsed is false; a bundle
                        // of three items logs three events.
                        if (!vm.isMenuBrowsed && vm.currentProduct.isBundle) {
                            val product = vm.currentProduct
                            for (prod in product.bundleProduct) {
                                AnalyticsTracker.logEvent(
                                    "Browse Menu",
                                    AnalyticsTracker.buildProductParams(
                                        prod.productCode, prod.categoryName,
                                            AnalyticsTracker.getProductPath(prod), product.productCode,
                                        ""
                                    )
                                )
                            }
                        }
                        fragment.categoryText.text = vm.currentProduct.categoryName
                        fragment.productNameText.text = vm.currentProduct.productName
                        fragment.productDescText.text = vm.currentProduct.productDesc
                        // The link row shows only for a non-null, non-empty productUrl, and its
                        // text is always the fixed text_extra_desc string, never the URL itself.
                        fragment.productUrlText.visibility =
                            if (!vm.currentProduct.productUrl.isNullOrEmpty()) View.VISIBLE
                            else View.GONE
                        fragment.productUrlText.text = vm.appContext.getString(
                            R.string.text_extra_desc
                        )
                        fragment.headerBar.setTitle(vm.currentProduct.productName)
                        // The refresh decision from the refresh view model is passed to
                        // detailViewModel before loyalty info is requested.
                        fragment.detailViewModel.setShouldRefresh(
                            fragment.refreshLazy.value.shouldRefresh()
                        )
                        fragment.loyaltyLazy.value.fetchLoyaltyInfo()
                    }
                    // These lines run even when no activity is attached, so the layout is revealed
                    // and loaded becomes true in both cases.
                    fragment.hideLoading()
                    fragment.lazyLoad.visibility = View.GONE
                    fragment.mainLayout.visibility = View.VISIBLE
                    fragment.loaded = true
                }
            }
            else -> fragment.onLoadError()
        }
    }
}
