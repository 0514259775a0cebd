/*
 * Adapts a three-argument result callback to four flows, picked by mode, each casting the three
 * captured values to the types it needs. Modes 0 and 1 refresh a gift view model from a gift page
 * result and pass that result on. Mode 2 adds a fetched combo product to the loyalty store or
 * hands it on, and any other mode forwards an active purchasable or fetches the delivery list
 * again. A captured value that does not match its mode's cast throws.
 */
package app.dravotia

import app.format.CartManager
import app.purchase.PurchaseViewModel
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.compose.screens.ScreenLambda
import coffee.fore2.fore.data.model.CartItemFactory
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.HomeCallback
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherClaimCallback
import loyalty.LoyaltyViewModel
import app.dravotia.ResultHandler

class ResultHandler2(private val captured1:Any?,private val captured2:Any?,private val captured3:Any?,private val mode:Int):AddressSelectionHandler {

    override fun invoke(p1:Any?,p2:Any?,p3:Any?): kotlin.Unit {
        when(mode){
            0-> {
                val giftViewModel = captured1 as GiftVoucherViewModel
                val onUserFetched = captured2 as (Any?) -> Unit
                val presenter = captured3 as GiftMainModel
                // A null result skips the state update, and the captured model from captured3 is
                // passed on instead.
                if (p2 != null) {
                    giftViewModel.updateGiftState(p2 as GiftMainModel)
                    onUserFetched.invoke(p2 as GiftMainModel?)
                    return
                }
                onUserFetched.invoke(presenter)
            }
            // Same as mode 0, but the result goes to a gift claim callback.
            1-> {

                val giftViewModelClaimGift=captured1 as GiftVoucherViewModel
                val onClaimGiftClickedCallback=captured2 as GiftVoucherClaimCallback
                val giftModel=captured3 as GiftMainModel
                if(p2!=null){
                    giftViewModelClaimGift.updateGiftState(p2 as GiftMainModel)
                    onClaimGiftClickedCallback.invoke(p2)
                    return
                }
                onClaimGiftClickedCallback.invoke(giftModel)
            }
            2-> {
                // p1 must be a non-null Boolean here, since a null would fail this cast.
                val success = p1 as Boolean
                val product = p2 as ProductModel
                val error = p3 as EndpointError?
                val loyaltyViewModel = captured1 as LoyaltyViewModel
                val onRequestCombo = captured2 as (Any?) -> Unit
                val mainCallback = captured3 as (Any?) -> Unit
                if (success) {
                    // With exactly one child product, that child becomes a cart item and is added
                    // to the loyalty store. A ScreenLambda in mode 5 handles the completion.
                    if (product.childProduct.size == 1) {
                        val productModel = product.childProduct.first()!!
                        val cartItem = CartItemFactory.createCartItemFromProducts(productModel, emptyList(), 1, 0, 0, null)
                        val cartListener = ScreenLambda(onRequestCombo,productModel,loyaltyViewModel, mainCallback,5)
                        loyaltyViewModel.store.addItem(cartItem, onComplete = cartListener)
                        return
                    }
                    // With zero or several children, the order method is reset to NONE, the whole
                    // product goes to onRequestCombo, and the promo is hidden.
                    CartRepository.setOrderMethod(OrderMethod.NONE)
                    onRequestCombo.invoke(product)
                    loyaltyViewModel.setPromoVisible(false)
                    return
                }
                // On failure the promo is hidden as well, and mainCallback gets the error only
                // when one is present.
                loyaltyViewModel.setPromoVisible(false)
                if (error != null) {
                    mainCallback.invoke(error)
                }
            }
            else-> {
                val success = p1 as Boolean
                val data = p2 as PurchasableActiveModel
                val onHomeCallback = captured1 as HomeCallback
                val purchaseViewModel = captured2 as PurchaseViewModel
                val mainCallback = captured3 as PurchasableActiveModel
                // On success the active purchasable goes to the home callback. Otherwise the
                // delivery list is fetched again, with a mode-10 ResultHandler holding the
                // callback and captured3.
                if (success) {
                    onHomeCallback.invoke(data)
                    return
                }
                val ListListener = ResultHandler(10,onHomeCallback,mainCallback)
                purchaseViewModel.repository.fetchPurchasable("delivery", ListListener)
            }
        }
    }
}
