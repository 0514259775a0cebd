/*
 * A completion callback for product detail requests that receives a success flag and an optional
 * error. Mode 0 navigates to the customize or bundle screen, starts a recommendation request, or
 * ends loading. Mode 1 routes to the cart or to store selection. Other modes confirm that a
 * favourite was added. Failures in modes 0 and 1 go to showError, and in other modes to
 * showFailure.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrossSellingGroupModel
import coffee.fore2.fore.data.repository.ApiResponseHandler3
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.ViewCallbacks
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.uiparts.ForeToast
import kotlin.jvm.internal.Ref
import app.network.handlers.ResponseListener

class ProductDetailCompletion(
    private val f: ProductDetailFragment,
    private val mode: Int
) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, error: EndpointError?) {
        when (mode) {
            // The checks run in order: failure first, then preset loading, which beats the bundle
            // flow, then the recommendation step.
            0 -> if (!success) f.showError(error) else if (f.viewModel.isPresetLoading) f.navigateSafe(R.id.productDetailFragment, R.id.customizeFragment) else if (f.isBundleFlow) f.navigateSafe(
                R.id.productDetailFragment,
                R.id.customizeBundleFragment
            ) else {
                // When recommendations are requested, setLoading(false) is not called on this
                // path.
                if (!f.viewModel.currentProduct.skipRecommendation && FeatureFlags.isFlagEnabled("pdp_recommendation")) {
                    // Request recommendations for the current cart at the current store
                    val cartModel = CartRepository.cartState().q()
                    val storeId = StoreRepository.currentStoreId
                    val callback = ViewCallbacks(ProductDetailResultHandler(f, 1), 8)
                    // A fresh CrossSellingGroupModel is passed to the handler inside a mutable
                    // reference holder.
                    val crossSelling = Ref.ObjectRef<CrossSellingGroupModel>()
                    crossSelling.element = CrossSellingGroupModel()
                    val handler = ApiResponseHandler3(6, callback, crossSelling)
                    // With store id 12 the path becomes "store/12/promo/get-recommendation", and
                    // the body is the cart as JSON.
                    val request = ApiRequestFactory.post(
                        "store/" + storeId + "/promo/get-recommendation",
                        cartModel.toJson()
                    )
                    request.setListener(ResponseListener(handler))
                    // When apiClient is null the safe call skips the request.
                    EndpointManager.apiClient?.enqueue(request)
                } else f.setLoading(false)
            }
            // Browsed menu with preset and a non-empty cart goes to store selection, with preset
            // and an empty cart goes to the cart, and without preset goes to the cart. An
            // unbrowsed menu goes to store selection.
            1 -> if (!success) f.showError(error) else if (f.viewModel.isMenuBrowsed) {
                if (f.viewModel.isPresetLoading) {
                    if (!CartRepository.isCartEmpty) f.openStoreSelection() else f.openCart()
                } else f.openCart()
            } else f.openStoreSelection()
            else -> if (!success) f.showFailure(error) else {
                // The success toast appears only while the fragment is attached to an activity.
                f.activity?.let {
                    ForeToast.createSuccessToast(it).showMessage(
                        f.resources.getString(R.string.customize_fav_added)
                    )
                }
                if (f.viewModel.isPresetLoading) f.navigateSafe(
                    R.id.productDetailFragment,
                    R.id.customizeFragment
                ) else {
                    f.setLoading(false)
                }
            }
        }
    }
}
