/*
 * Keeps bundle product choices in sync on the product detail screen. Kind 0 takes an updated
 * ProductDetailModel, swaps it into the view model's product list at the entry with the same pool
 * id, and republishes the list. Any other kind opens the selection modal for a pool id. The modal
 * is filled from that pool's preset choices and the product already picked for it, then sized
 * compact or full before it is shown.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.SelectableBundlePoolModel
import coffee.fore2.fore.uiparts.SelectableModal
import coffee.fore2.fore.viewmodel.ProductDetailViewModel
import io.sentry.android.core.SentryLogcatAdapter
import java.util.NoSuchElementException
import app.model.ProductDetailModel
import io.reactivex.rxjava3.functions.Consumer

class ProductDetailSelectableObserver(
    val fragment: ProductDetailFragment,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val detailModel: ProductDetailModel = value as ProductDetailModel
                val viewModel: ProductDetailViewModel = fragment.viewModel
                val productListLive = viewModel.productListLive
                val list: MutableList<ProductDetailModel>? = productListLive.value?.toMutableList()
                val poolId: Int = detailModel.poolId
                if (list != null) {
                    // The replacement works on a copy made by toMutableList, so the LiveData gets
                    // a new list instance when it is set.
                    val indexOfFirst = list.indexOfFirst {
                        it.poolId == poolId
                    }
                    list[indexOfFirst] = detailModel
                }
                if (list != null) {
                    productListLive.value = list
                }
                val productId: Int = detailModel.product.productId
                // Checks that the current product has a pool with this id. A match returns, and no
                // match ends in a NoSuchElementException.
                for (poolModel in viewModel.currentProduct.poolProduct) {
                    if (poolModel.poolId == poolId) {
                        return
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            else -> {
                val intValue: Int = value as Int
                val modal: SelectableModal = fragment.selectableModal
                val presets = fragment.viewModel.presetListLive.value
                // first throws NoSuchElementException if the preset list exists but has no
                // matching pool. The empty fallback model is used only when the list itself is
                // null.
                val poolModel: SelectableBundlePoolModel = presets?.first {
                    it.poolId == intValue
                } ?: SelectableBundlePoolModel(0, 0, "", false, emptyList())
                val products = fragment.viewModel.productListLive.value
                // Works the same way: no match in a non-null list throws, and a null list gives an
                // empty ProductModel.
                val pickedModel: ProductModel = products?.first {
                    it.poolId == intValue
                }?.product ?: ProductModel()
                val currentProduct: ProductModel = fragment.viewModel.currentProduct
                val contentView = modal.contentView
                modal.title = poolModel.poolName
                modal.titleText.setText(modal.title)
                modal.poolId = poolModel.poolId
                val adapter = modal.adapter
                // The adapter gets the pool's choices, the picked product id to mark, and the
                // fixed-bundle flag, then redraws the whole list.
                adapter.items = poolModel.poolList
                adapter.selectedProductId = pickedModel.productId
                adapter.isFixedBundle = currentProduct.isFixedBundle
                adapter.notifyDataSetChanged()
                // An exception while measuring is logged and swallowed. The modal still opens,
                // keeping whatever compact state it had before.
                try {
                    // Compact mode when the measured content is shorter than the threshold dimension
                    contentView.measure(0, 0)
                    // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the content's
                    // unconstrained height in pixels. getDimension also returns pixels.
                    if (contentView.measuredHeight < modal.context.resources.getDimension(2131165857)) {
                        modal.setCompact(true)
                    } else {
                        modal.setCompact(false)
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("RecyclerView Error", e.toString())
                }
                fragment.selectableModal.show()
            }
        }
    }
}
