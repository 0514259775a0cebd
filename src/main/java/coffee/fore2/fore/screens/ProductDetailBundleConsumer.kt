/*
 * Handles clicks on items related to the product detail screen. Kind 0 adds a cross-selling
 * product through the view model. Any other kind reopens the product detail destination for a
 * related bundle. It carries over the add-ons already picked for the current product, keyed by
 * that product's id, so the reopened screen gets both the bundle and those choices.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrossSellingProductModel
import coffee.fore2.fore.data.model.ProductDetailRelatedBundleModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.model.ProductRelatedBundleModel
import coffee.fore2.fore.data.repository.PurchasableActiveCallback
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import app.model.ProductDetailModel
import io.reactivex.rxjava3.functions.Consumer

class ProductDetailBundleConsumer(
    val fragment: ProductDetailFragment,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // PurchasableActiveCallback is built with 3 and passed along with the product.
            0 -> fragment.viewModel.addCrossSellingProduct(value as CrossSellingProductModel, PurchasableActiveCallback(3))
            else -> {
                val item: ProductRelatedBundleModel = value as ProductRelatedBundleModel
                val detailProduct: ProductDetailModel? = fragment.viewModel.selectedProduct.value
                // The selected options of every additional group are flattened into one list. With
                // no selected product, the list is empty.
                val additionalProducts: List<ProductAdditionalModel> = detailProduct?.additionalGroups?.flatMap { it.selectedList } ?: emptyList()
                val detailProduct2: ProductDetailModel? = fragment.viewModel.selectedProduct.value
                // With no selected product, the id falls back to 0, so the map becomes {0: []}.
                val productId: Int = detailProduct2?.product?.productId ?: 0
                val products: Map<Int, List<ProductAdditionalModel>> = mapOf(Pair(productId, additionalProducts))
                val detailBundleModel: ProductDetailRelatedBundleModel = ProductDetailRelatedBundleModel(item, products)
                // Navigates from this fragment to the same destination with single-top launch,
                // passing the bundle model and back_to_catalog = true.
                navigateSafeWithDefaults(
                    fragment,
                    R.id.action_product_detail_self,
                    R.id.productDetailFragment,
                    bundleOf(
                        Pair("related_bundle", detailBundleModel),
                        Pair("back_to_catalog", true)
                    ),
                    NavOptions.Builder().setLaunchSingleTop(true).build(),
                    16
                )
            }
        }
    }
}
