/*
 * Edits the shopping cart for add and remove actions and reports the outcome through a (success,
 * error) callback. removeItem and addItem build the new cart and pass it to saveCart. For a guest,
 * saveCart stores the cart locally through CartRepository and reports success at once. For a
 * logged-in user, it sends the cart to the server, and handleResponse turns the answer into the
 * callback. Login state is read from UserRepository on every call, not cached.
 */
package app.format

import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject
class CartManager(val context: Context) {
    // Emits when the server answers with error code crt015
    val completionSubject: PublishSubject<Unit> = PublishSubject.create()
    fun removeItem(
        itemIdentifier: String,
        onComplete: (Boolean, EndpointError?) -> Any?
    ) {
        val isLoggedIn = UserRepository.isLoggedIn()
        // A logged-in user's cart is edited on a deep copy, so the object getCart returned is not
        // changed by this edit. A guest's cart object is edited directly and then passed to
        // updateCart.
        val fetchedCart = if (isLoggedIn) {
            CartRepository.getCart().deepCopy()
        } else {
            CartRepository.getCart()
        }
        fetchedCart.removeCartItem(itemIdentifier)
        saveCart(fetchedCart, onComplete)
    }

    fun handleResponse(
        success: Boolean,
        error: EndpointError?,
        onComplete: (Boolean, EndpointError?) -> Any?
    ) {
        if (success) {
            onComplete(true, null)
            return
        }

        // A server error is forwarded unchanged, and crt015 also notifies completionSubject before
        // the callback runs.
        error?.let {
            if (it.code == "crt015") {
                completionSubject.onNext(Unit)
            }
            onComplete(false, it)
        } ?: run {
            // Without an error object, a generic error is built from the app_pagination_error
            // string, used for both English and Indonesian, with an empty code.
            val message = context.getString(R.string.app_pagination_error)
            val text = LocalizedText()
            text.english = message
            text.indo = message
            onComplete(
                false,
                EndpointError(
                    "",
                    text,
                    text.getText(LanguageHelper.currentLanguage)
                )
            )
        }
    }

    fun saveCart(
        fetchedCart: CartModel,
        onComplete: (Boolean, EndpointError?) -> Any?
    ) {
        val isLoggedIn = UserRepository.isLoggedIn()
        if (!isLoggedIn) {
            CartRepository.updateCart(fetchedCart)
            onComplete(true, null)
            return
        }
        // Before sending, the cart is stamped with the currently selected store, overwriting any
        // store id it carried.
        fetchedCart.storeId = StoreRepository.selectedStoreId
        CartRepository.sendCartRequest(
            model = fetchedCart
        ) { result, error ->
            if (result) {
                // Only the server's returned cart is stored (by the answer's handler), not the one
                // that was sent.
                handleResponse(true, null, onComplete)
            } else handleResponse(false, error, onComplete)
        }
    }

    fun addItem(
        newCartItem: CartItemModel,
        removeOldItem: Boolean = false,
        oldCartItemIdentifier: String = "",
        mergeOldItem: Boolean = false,
        onComplete: (Boolean, EndpointError?) -> Any?
    ) {
        // Works on a deep copy, so when a guest goes over the limit, the stored cart is left
        // unchanged.
        val cart = CartRepository.getCart().deepCopy()
        var totalQuantity = 0
        if (removeOldItem) {
            cart.removeCartItem(oldCartItemIdentifier)
        }

        // With mergeOldItem, the new item's quantity is taken out of the old line. Old 3 and new 1
        // leaves the old line at 2, while old 1 and new 1 removes it.
        if (cart.cartMap.containsKey(oldCartItemIdentifier)
            && mergeOldItem
        ) {
            cart.getCartItem(oldCartItemIdentifier)?.let { cartItem ->
                if (cartItem.quantity == newCartItem.quantity) {
                    cart.removeCartItem(oldCartItemIdentifier)
                } else {
                    cartItem.quantity -= newCartItem.quantity
                }
            }
        }
        // If a line with the new item's identifier already exists, its quantity grows by the new
        // quantity instead of adding a second line.
        val isProductBundle = cart.cartMap.containsKey(newCartItem.cartIdentifier)
        if (isProductBundle) {
            cart.getCartItem(newCartItem.cartIdentifier)?.let { cartItem -> cartItem.quantity += newCartItem.quantity }
        } else {
            cart.addCartItem(newCartItem)
        }
        // Counts products, not lines. Two bundles of 3 bundle products add 6, pool products count
        // the same way, and a plain line adds its quantity.
        cart.cartMap.values.forEach { cartItem ->
            if (cartItem.bundleProduct.isNotEmpty()) {
                totalQuantity += cartItem.quantity * cartItem.bundleProduct.size
            } else if (cartItem.poolProduct.isNotEmpty()) {
                totalQuantity += cartItem.quantity * cartItem.poolProduct.size
            } else {
                totalQuantity += cartItem.quantity
            }
        }
        // Guests may hold at most 10 counted products. At 11 the save is skipped and the callback
        // gets an EndpointError coded product_limit.
        if (!UserRepository.isLoggedIn() && totalQuantity > 10) {
            var productLimitCopy = LocalizedText()
            productLimitCopy.english = "product_limit"
            productLimitCopy.indo = "product_limit"
            onComplete(
                false,
                EndpointError(
                    "product_limit",
                    productLimitCopy,
                    ""
                )
            )
        } else {
            saveCart(cart, onComplete)
        }

    }
}
