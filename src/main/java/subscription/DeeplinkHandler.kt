/*
 * Turns a subscription deeplink into cart and navigation changes. handleDeeplink picks a voucher
 * code from the URI. For a logged-in user it sends a cart request built on a deep copy of the
 * cart, and ItemListLambda type 0 checks the response before the SubscriptionUpdater continues.
 * Otherwise it stores the voucher on the cart data and goes on through selectStore or
 * navigateFromUri. selectStore resolves a store id from cached store models and falls back to
 * fetching stores, reporting success to its callback. navigateFromUri reads the product, category
 * and store query parameters to open product details or the menu.
 */
package subscription

import androidx.core.os.bundleOf
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.utils.isActivityDestroyed
import coffee.fore2.fore.utils.navControllerOf

class DeeplinkHandler(
    activity: FragmentActivity,
) : BaseAction(activity) {

    override fun getDeeplinkTitle(): String {
        val title = activity.getApplicationContext().getString(R.string.subscription_discount_title)
        return title
    }

    /**
     * Chooses product details when pd_id parses to a nonzero int and the menu otherwise. For
     * example, "?pd_id=12&d_st_id=3" opens product 12 with store_id 3, while a missing,
     * non-numeric or zero pd_id falls through to the menu branch. Neither branch navigates once
     * the activity is destroyed, or when the target screen is already showing.
     */
    fun navigateFromUri(uri: Uri) {
        val productId = uri.getQueryParameter("pd_id")
        if ((productId?.toIntOrNull() ?: 0) != 0) {
            if (!isActivityDestroyed(activity)) {
                val navController = navControllerOf(activity)
                val currentDestId = navController.currentDestination?.id
                if (currentDestId != R.id.productDetailsFragment) {
                    val pid = uri.getQueryParameter("pd_id")?.toIntOrNull() ?: 0
                    val storeId = uri.getQueryParameter("d_st_id")?.toIntOrNull() ?: 0
                    val args = bundleOf(
                        Pair("product_id", pid),
                        Pair("store_id", storeId),
                    )
                    // From the sign-in screen the toProductDetails action is used and
                    // back_to_catalog is added; from anywhere else the destination id is navigated
                    // to directly.
                    if (navController.currentDestination?.id == R.id.signInFragment) {
                        args.putBoolean("back_to_catalog", true)
                        navController.navigate(R.id.toProductDetails, args, null, null)
                    } else {
                        navController.navigate(R.id.productDetailsFragment, args, null, null)
                    }
                }
            }
            // Returning here keeps a product deeplink from also opening the menu, even when no
            // navigation happened above.
            return
        }
        if (!isActivityDestroyed(activity)) {
            val navController = navControllerOf(activity)
            val currentDestId = navController.currentDestination?.id
            if (currentDestId != R.id.menuFragment) {
                // A missing or non-numeric cat_id or d_st_id becomes 0.
                val catId = uri.getQueryParameter("cat_id")?.toIntOrNull() ?: 0
                val storeId = uri.getQueryParameter("d_st_id")?.toIntOrNull() ?: 0
                val args = bundleOf(
                    Pair("cat_id", catId),
                    Pair("store_id", storeId),
                )
                if (navController.currentDestination?.id == R.id.signInFragment) {
                    navController.navigate(R.id.toMenu, args, null, null)
                } else {
                    navController.navigate(R.id.menuFragment, args, null, null)
                }
            }
        }
    }

    override fun handleDeeplink(deeplink: String) {
        val uri = Uri.parse(deeplink)
        val voucherCode = uri.getQueryParameter("vc")
        var finalVoucherCode = uri.getQueryParameter("vc_final")
        // Blank values count as absent. For "?vc=A&vc_final= " the code is A, and with neither
        // parameter set, finalVoucherCode ends null.
        if (finalVoucherCode != null && !finalVoucherCode.isBlank()) {
            // vc_final takes precedence over vc
        } else if (voucherCode != null && !voucherCode.isBlank()) {
            finalVoucherCode = voucherCode
        } else {
            finalVoucherCode = null
        }
        val voucherModel = VoucherModel(code = finalVoucherCode ?: "")
        // st_id picks the current store and is separate from d_st_id, which only travels as a
        // navigation argument; st_id is 0 when absent or non-numeric.
        val storeIdParam = uri.getQueryParameter("st_id")?.toIntOrNull() ?: 0
        val loggedIn = UserRepository.isLoggedIn()
        if (loggedIn) {
            val updater = SubscriptionUpdater(
                storeIdParam,
                this,
                uri,
            )
            // Work on a deep copy so the live cart changes only in the response callback. The old
            // vouchers are kept so they can be restored if the voucher is not applied.
            val cartCopy = CartRepository.getCart().deepCopy()
            val existingVouchers = cartCopy.vouchers
            cartCopy.setVouchers(listOf(voucherModel))
            // A zero st_id keeps the cart's existing store.
            cartCopy.storeId = if (storeIdParam == 0) cartCopy.storeId else storeIdParam
            CartRepository.sendCartRequest(
                cartCopy,
                ItemListLambda(this, existingVouchers, updater, 0),
            )
        } else {
            // Signed-out users get no cart request; the voucher is set on the cart data directly.
            CartRepository.cartData.setVouchers(listOf(voucherModel))
            if (storeIdParam != 0) {
                selectStore(storeIdParam, app.crypt.ClickAction(22, this, uri))
            } else {
                navigateFromUri(uri)
            }
        }
    }

    companion object {
        @JvmStatic
        fun selectStore(
            storeId: Int,
            callback: Function1<Boolean, Any?>,
        ) {
            // The cached store models are indexed by storeId. A hit sets the current store and
            // invokes the callback with true at once. On a miss the stores are fetched, and
            // ResultHandler type 0 searches them for storeId, calling the callback with true only
            // when the store is found.
            val storeMap = StoreRepository.storeModels
            val currentStoreId = storeMap[storeId]
            if (currentStoreId != null) {
                StoreRepository.setCurrentStore(currentStoreId)
                callback.invoke(true)
            } else {
                StoreRepository.fetchStores(null, null, callback = ResultHandler(storeId, 0, callback))
            }
        }
    }
}
