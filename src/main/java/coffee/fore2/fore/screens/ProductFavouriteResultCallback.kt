/*
 * Handles the result of a favourite call for ProductFavouriteListFragment as a (success, error)
 * function, with kind choosing the failure path. On success, both paths refresh the favourites and
 * reload the product list; on failure they show a warning toast.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast

class ProductFavouriteResultCallback constructor(
    private val fragment: ProductFavouriteListFragment,
    private val kind: Int
) : (Boolean, EndpointError?) -> Unit {

    override fun invoke(success: Boolean, error: EndpointError?) {
        when (kind) {
            0 -> if (success) {
                fragment.favouriteViewModel.refreshFavorites()
                fragment.listViewModel.loadProducts(true)
            } else {
                val context = fragment.context
                // Kind 0 shows nothing if the fragment is detached or no error came back; the
                // product_limit code shows the limit message in place of the error itself.
                if (context != null && error != null) {
                    if (error.code == "product_limit") {
                        ForeToast.createWarningToast(fragment.requireContext())
                            .showMessage(context.getString(R.string.favorite_limit_info))
                    } else {
                        ForeToast.createWarningToast(fragment.requireContext()).showError(error)
                    }
                }
            }
            else -> if (success) {
                fragment.favouriteViewModel.refreshFavorites()
                fragment.listViewModel.loadProducts(true)
            } else {
                ForeToast.createWarningToast(fragment.requireContext()).showError(error!!)
            }
        }
    }
}
