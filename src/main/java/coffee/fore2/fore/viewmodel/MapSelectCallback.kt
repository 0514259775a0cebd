/*
 * Recomputes the summary view model's canCheckout whenever its loading flag or chosen product
 * changes: checkout is allowed only while nothing loads and a product is set.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.BYOSProductModel
import kotlin.Unit
import kotlin.jvm.functions.Function1

class MapSelectCallback(private val viewModel: BYOSSummaryViewModel, private val callbackType: Int) : Function1<Any?, Unit> {
    override fun invoke(isLoading: Any?) {
        when (callbackType) {
            0 -> {
                // Type 0 receives the new loading flag and pairs it with the stored product.
                val isLoad = isLoading as Boolean
                viewModel.canCheckout.setValue(!isLoad && viewModel.byosProductLive.value != null)
            }

            else -> {
                // Any other type receives the product and pairs it with the stored loading flag,
                // where null counts as not loading.
                val productModel = isLoading as BYOSProductModel?
                viewModel.canCheckout.setValue(productModel != null && viewModel.loading.value != true)
            }
        }
    }
}
