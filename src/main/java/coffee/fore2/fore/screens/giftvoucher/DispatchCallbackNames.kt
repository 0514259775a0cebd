package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.viewmodel.ResultCallback

/**
 * CartRepository.updateCart for a merged result callback (ResultCallback, which takes its
 * arguments as objects), as DispatchCallback kind 13 passes it.
 */
fun CartRepository.updateCart(cart: CartModel?, cartSelected: Boolean?, clearVoucherDelivery: Boolean, callback: ResultCallback) =
    updateCart(cart, cartSelected, clearVoucherDelivery) { success, error -> callback.invoke(success, error) }
