/*
 * Applies cart edits and sends the result to the server for logged-in users. Each editing method
 * picks a cart, changes it and passes it to trySubmitCart. Logged-in users edit a copy of the
 * repository cart, while guests change the repository's own cart and are told it succeeded without
 * any request. Callers hear back through onComplete, and cartUpdates alerts subscribers when the
 * server answers with code crt015.
 */
package coffee.fore2.fore.viewmodel.utils

import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.viewmodel.*

class CartUtil(private val context: Context) {

    // Emits only from trySubmitCart, on a failure whose error code is crt015; the same error still
    // reaches onComplete.
    val cartUpdates: PublishSubject<Unit> = PublishSubject.create()

    fun removeItemAndSubmit(
        itemIdentifier: String,
        onComplete: (Boolean, EndpointError?) -> Unit
    ) {
        // Copying for logged-in users leaves the repository cart untouched by this method, while
        // guests edit it in place.
        val cart = if (UserRepository.isLoggedIn()) {
            CartRepository.getCart().copyCart()
        } else {
            CartRepository.getCart()
        }

        cart.removeItem(itemIdentifier)
        trySubmitCart(cart, onComplete)
    }

    fun replaceCartItem(
        newCartItem: CartItemModel,
        removeOld: Boolean,
        oldCartItemIdentifier: String,
        onComplete: (Boolean, EndpointError?) -> Unit
    ) {
        val cart = if (UserRepository.isLoggedIn()) {
            CartRepository.getCart().copyCart()
        } else {
            CartRepository.getCart()
        }

        // Removal happens first, so when the old and new identifiers match, the old line is
        // dropped and the new one is added with only its own quantity.
        if (removeOld) {
            cart.removeItem(oldCartItemIdentifier)
        }

        // A line already holding the same identifier is merged by quantity: 2 in the cart plus 3
        // in the new item gives 5.
        if (cart.itemMap.containsKey(newCartItem.identifier)) {
            val currentItem = cart.getItem(newCartItem.identifier)
            if (currentItem != null) {
                currentItem.quantity += newCartItem.quantity
            }
        } else {
            cart.addItem(newCartItem)
        }

        trySubmitCart(cart, onComplete)
    }

    /// The names the product detail screen and its view model use

    fun updateCartItem(
        newCartItem: CartItemModel,
        removeOld: Boolean,
        oldCartItemIdentifier: String,
        onComplete: (Boolean, EndpointError?) -> Unit
    ) = replaceCartItem(newCartItem, removeOld, oldCartItemIdentifier, onComplete)

    fun removeCartItem(itemIdentifier: String, onComplete: (Boolean, EndpointError?) -> Unit) =
        removeItemAndSubmit(itemIdentifier, onComplete)

    /** Sends an edited cart (a logged-in user's copy is stored once the server accepts it). */
    fun saveCart(cart: CartModel, onComplete: (Boolean, EndpointError?) -> Unit) = trySubmitCart(cart, onComplete)

    fun submit(cart: CartModel, onComplete: (Boolean, EndpointError?) -> Unit) = trySubmitCart(cart, onComplete)

    private fun trySubmitCart(
        cart: CartModel,
        onComplete: (Boolean, EndpointError?) -> Unit
    ) {
        if (UserRepository.isLoggedIn()) {
            // The selected store id is written onto the cart before every logged-in submit.
            cart.storeId = StoreRepository.selectedStoreId
            CartRepository.submitCartWithoutSummary(cart) { success, error ->
                if (success) {
                    onComplete(true, null)
                } else {
                    error?.let {
                        if (it.code == "crt015") {
                            cartUpdates.onNext(Unit)
                        }

                        onComplete(false, it)
                    } ?: run {
                        val message = context.getString(R.string.terjadi_masalah)
                        val text = LocalizedText()
                        text.setDefault(message)
                        onComplete(
                            false, EndpointError("", text, text.localize(LanguageRepository.languageCode))
                        )
                    }
                }
            }
        } else {
            // Guests never reach the server here, so success is reported at once.
            onComplete(true, null)
        }
    }

}
