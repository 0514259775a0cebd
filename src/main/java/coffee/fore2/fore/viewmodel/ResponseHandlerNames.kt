package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository

/*
 * Names ResponseHandler reads the cart and its vouchers by, each pointing at the models' own data.
 */

/** The cart's items of product type [type] in cart order; every item when [type] is null. */
fun CartRepository.getCartItems(type: ProductTypeEnum? = null): List<CartItemModel> =
    cartData.cartMap.values.sortedBy { it.cartOrder }.filter { type == null || it.productTypeEnum == type }

/** Whether this voucher is among the shared cart's order or delivery vouchers (by code). */
fun VoucherModel.isApplied(): Boolean {
    val cart = CartRepository.getCart()
    return (cart.vouchers + cart.deliveryVouchers).any { it.code == code }
}
