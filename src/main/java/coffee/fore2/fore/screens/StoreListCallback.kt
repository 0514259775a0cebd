/*
 * Handles store-list results by `branch`. Branch 0 opens product detail for the given product, and
 * any other branch shows the endpoint error as a warning toast.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import toasts.ToastFactory

class StoreListCallback(val fragment: StoreListNewFragment, val branch: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (branch) {
        0 -> run {
            val product: ProductModel = it as ProductModel
            // Products with more than one child get a bundle carrying the product and
            // `continue_to_checkout` true. With one child or none, a different action is used with
            // no arguments.
            if (product.childProduct.size > 1) {
                val pairArray: Array<Pair<String, Any?>> = arrayOf(Pair("from_checkout", false),
                    Pair("edit_mode", false), Pair("product_data", product),
                    Pair("product_id", product.productId),
                    Pair("click_from_favourite", false), Pair("continue_to_checkout", true))
                fragment.navigateSafeWithDefaults(R.id.product_detail_page_new, R.id.profile_to_productdetail, bundleOf(*pairArray))
            } else fragment.navigateSafeWithDefaults(R.id.product_detail_page_new, R.id.profile_to_productdetail_new)
        }
        else -> run {
            val error = it as EndpointError
            ToastFactory.createWarningToast(fragment.requireContext()).showError(error)
            // Returns `Unit` explicitly so this branch gives the `when` expression a value.
            Unit
        }
    }
}
