/*
 * Handles the promo-browse deeplink by reading a voucher code and store id from the URI, putting
 * the voucher into the cart and then, depending on login state and store id, selecting a store
 * and/or navigating. For logged-in users a copy of the cart carrying the voucher is submitted, and
 * if no order vouchers come back the previous vouchers are restored and a toast is shown. For
 * logged-out users the voucher is only written into the local cart data. navigateFromUri picks the
 * product detail or catalog screen from its own query parameters, and selectStore resolves a store
 * from the cache or a full fetch before calling back.
 */
package coffee.fore2.fore.deeplink

import android.app.Activity
import coffee.fore2.fore.utils.navControllerOf
import android.net.Uri
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.ForeToast
import handler.DeeplinkHandler

class VoucherDeeplinkHandler(activity: Activity) : DeeplinkHandler(activity) {

    override fun getDeeplink(): String =
        activity.applicationContext.getString(R.string.deeplink_browse_promo)

    override fun handleDeeplink(deeplink: String) {
        val deeplinkUri = Uri.parse(deeplink)

        // A blank value counts as missing, so "?vc=A&vc_final=" yields "A", and with neither
        // parameter present the code becomes "".
        val voucherParam = deeplinkUri.getQueryParameter("vc")
        val voucherFinalParam = deeplinkUri.getQueryParameter("vc_final")

        // Use vc_final if available, otherwise vc
        val voucherCode = (if (!voucherFinalParam.isNullOrBlank()) voucherFinalParam
            else if (!voucherParam.isNullOrBlank()) voucherParam else null) ?: ""

        val voucherModel = VoucherModel(code = voucherCode)
        // A missing or non-numeric st_id becomes 0, which means no store throughout; for example,
        // "st_id=abc" gives 0 and store selection is skipped.
        val storeId = deeplinkUri.getQueryParameter("st_id")?.toIntOrNull() ?: 0

        // Step 1: User Check
        if (UserRepository.isLoggedIn()) {
            // Step 2: Cart Check (API)
            val onVoucherCartResult = { success: Boolean ->
                if (success && storeId != 0) {
                    // Navigation runs once selectStore calls back, whatever success flag it
                    // reports.
                    selectStore(storeId) { navigateFromUri(deeplinkUri) }
                } else {
                    // A failed submit or a missing store id skips store selection but still
                    // navigates.
                    navigateFromUri(deeplinkUri)
                }
            }

            // Copy the current cart and apply the deeplink voucher
            val cartRepo = CartRepository
            val cartModel = cartRepo.getCart().deepCopy()
            // The old vouchers are captured before they are replaced so they can be written back
            // into cartData if the server drops the voucher.
            val oldVouchers = cartModel.vouchers // Save original vouchers
            cartModel.setVouchers(listOf(voucherModel))
            // Without st_id the cart keeps its current store.
            cartModel.storeId = if (storeId != 0) storeId else cartModel.storeId

            // Submit cart without summary
            cartRepo.submitCartWithoutSummary(cartModel) { success, error ->
                if (success) {
                    // Check if voucher was actually applied
                    val orderVouchers = CartRepository.getOrderVouchers()
                    // A successful submit that leaves no order vouchers means the voucher was not
                    // accepted.
                    if (orderVouchers.isEmpty()) {
                        // Restore old vouchers list completely
                        CartRepository.cartData.setVouchers(oldVouchers)

                        // Show error toast
                        if (!activity.isDestroyed) ForeToast.create(activity).showMessage(
                            activity.getString(R.string.voucher_tidak_tersedia),
                            ""
                        )
                        // A rejected voucher is still passed on as success, so store selection and
                        // navigation go ahead after the toast.
                        onVoucherCartResult(true)
                    } else {
                        onVoucherCartResult(true)
                    }
                } else {
                    onVoucherCartResult(false)
                }
            }
        } else {
            // Not Logged In: store the voucher in the cart
            CartRepository.cartData.setVouchers(listOf(voucherModel))
            
            // With a store id, logged-out users only get the store selected, and the cart's store
            // id is set only if selection succeeds; there is no navigation call on this branch.
            if (storeId != 0) {
                selectStore(storeId) { success ->
                    if (success) {
                        CartRepository.setStoreId(storeId)
                    }
                }
            } else {
                navigateFromUri(deeplinkUri)
            }

        }
    }

    fun navigateFromUri(uri: Uri) {
        // d_st_id is passed on as store_id and is separate from st_id; it defaults to 0.
        val pdId = uri.getQueryParameter("pd_id")?.toIntOrNull() ?: 0
        val dStId = uri.getQueryParameter("d_st_id")?.toIntOrNull() ?: 0

        if (pdId != 0) {
            // This can run from async callbacks after the activity is gone, so navigation is
            // abandoned in that case.
            if (activity.isDestroyed) return

            // Find NavController to check current destination ID
            val navController = navControllerOf(activity)
            val currentNavBackEntry = navController.currentDestination
            
            // Skip if already on product detail page
            if (currentNavBackEntry?.id == R.id.productDetailFragment) {
                // Returning here avoids pushing a second product detail screen on top of the
                // current one.
                return
            }

            val bundle = bundleOf(
                "product_id" to pdId,
                "store_id" to dStId
            )
            
            // Check if coming from voucherLoadFragment
            val currentDestination = navController.currentDestination?.id
            
            if (currentDestination == R.id.voucherLoadFragment) {
                // Set back_to_catalog flag
                bundle.putBoolean("back_to_catalog", true)
                navController.navigate(R.id.action_voucherLoadFragment_to_productDetailFragment, bundle)
            } else {
                // Fallback for other cases
                navController.navigate(R.id.productDetailFragment, bundle)
            }
        } else {
            if (activity.isDestroyed) return

            // Find NavController to check current destination
            val navController = navControllerOf(activity)
            val currentNavBackEntry = navController.currentDestination
            
            // Skip if already on catalog page
            if (currentNavBackEntry?.id == R.id.catalogV2Fragment) {
                return
            }

            // A missing cat_id is sent to the catalog as 0.
            val catId = uri.getQueryParameter("cat_id")?.toIntOrNull() ?: 0

            val bundle = bundleOf("cat_id" to catId, "store_id" to dStId)

            // Check if coming from voucherLoadFragment
            val currentDestination = navController.currentDestination?.id
            
            if (currentDestination == R.id.voucherLoadFragment) {
                // The action is used only when leaving voucherLoadFragment, and the plain
                // destination id is used otherwise.
                navController.navigate(R.id.action_voucherLoadFragment_to_catalogV2Fragment, bundle)
            } else {
                // Fallback for other cases
                navController.navigate(R.id.catalogV2Fragment, bundle)
            }
        }
    }

    /**
     * A cache hit selects the store and reports true straight away, while a miss fetches all
     * stores and reports whether one with a matching id was found.
     */
    fun selectStore(storeId: Int, onComplete: (Boolean) -> Unit) {
        // Try cache first
        val cachedStore = StoreRepository.storeCache[storeId]
        if (cachedStore != null) {
            StoreRepository.selectStore(cachedStore)
            onComplete(true)
            return
        }

        // Fallback Fetch
        StoreRepository.fetchAllStores(
            null,
            null,
            onSuccess = { stores ->
                val foundStore = stores.find { it.id == storeId }
                if (foundStore != null) {
                    StoreRepository.selectStore(foundStore)
                    onComplete(true)
                } else {
                    onComplete(false)
                }
            }
        )
    }
}
