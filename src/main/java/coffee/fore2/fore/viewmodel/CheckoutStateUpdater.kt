/*
 * Reacts to one kind of change in a CartViewModel, picked by the mode fixed at construction, and
 * writes the result back into the view model's live data. Modes 0, 1 and 2 rebuild the
 * price-source status map through buildStatusMap. Each takes one input from the argument (cart
 * visibility, stock flag or the product) and reads the rest from the view model's current values.
 * Modes 3 and 4 copy the product's related bundle or its label list, and any other mode does
 * nothing. The argument's type must match the mode, because each branch casts it and a wrong type
 * throws.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.BundleTypeEnum
import app.model.ProductDetailModel

class CheckoutStateUpdater internal constructor(private val viewModel: CartViewModel, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            2 -> {
                val updatedProduct = p1 as ProductDetailModel
                // Unset live data counts as cart hidden and in stock, and an unset product list
                // gives an empty list of sub-item flags.
                val selected = viewModel.isCartVisibleView.value ?: false
                val inStock = viewModel.isEnabledView.value ?: true
                val subs = viewModel.productListView.value?.map { it.product.isActive } ?: emptyList()

                // hasBundleItem is true only for a selectable bundle, so other bundle kinds build
                // the map as if there were no bundle items.
                viewModel.priceSourceLive.value = updatedProduct.buildStatusMap(
                    isCartVisible = selected,
                    isInStock = inStock,
                    subBundleItem = subs,
                    hasBundleItem = viewModel.bundleType == BundleTypeEnum.SELECTABLE_BUNDLE
                )
            }

            3 -> {
                val updatedProduct = p1 as ProductDetailModel
                // While the menu is being browsed, the bundle list is cleared instead of being
                // taken from the product.
                viewModel.bundleLive.value =
                    if (viewModel.isMenuBrowsed) emptyList() else updatedProduct.product.relatedBundle
            }

            4 -> {
                val updatedProduct = p1 as ProductDetailModel
                viewModel.additionalsLive.value = updatedProduct.product.relatedBundleLabel
            }

            1 -> {
                val isSelected = p1 as Boolean
                val target: ProductDetailModel? = viewModel.selectedProductView.value
                val result: Map<String, Boolean> = if (target != null) {
                    val cartVisible = (viewModel.isCartVisibleView.value ?: false)
                    val allSubs = viewModel.productListView.value?.map { it.product.isActive } ?: emptyList()

                    target.buildStatusMap(
                        isCartVisible = cartVisible,
                        isInStock = isSelected,
                        subBundleItem = allSubs,
                        hasBundleItem = (viewModel.bundleType == BundleTypeEnum.SELECTABLE_BUNDLE)
                    )
                } else {
                    // With no selected product there is nothing to build from, so the map marks
                    // the item inactive and as holding an inactive item; mode 0 below uses the
                    // same fallback.
                    mapOf("isActive" to false, "hasItemInactive" to true)
                }

                viewModel.priceSourceLive.value = result
            }

            0 -> {
                val cartVisible = p1 as Boolean
                val current: ProductDetailModel? = viewModel.selectedProductView.value
                val statusMap = if (current != null) {
                    val inStock = viewModel.isEnabledView.value ?: true
                    val subs = viewModel.productListView.value?.map { it.product.isActive }
                        ?: emptyList()

                    current.buildStatusMap(
                        isCartVisible = cartVisible,
                        isInStock = inStock,
                        subBundleItem = subs,
                        hasBundleItem = (viewModel.bundleType == BundleTypeEnum.SELECTABLE_BUNDLE),
                    )
                } else {
                    mapOf("isActive" to false, "hasItemInactive" to true)
                }

                viewModel.priceSourceLive.value = statusMap
            }
        }
    }
}
