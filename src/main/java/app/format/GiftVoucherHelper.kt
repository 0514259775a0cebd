/*
 * Turns the first product of an order into a gift voucher cart item and submits it.
 * addGiftVoucherToCart copies the repository's cart data and replaces its productDetail with an
 * item built from the product and its gift details. It then passes the caller's callback straight
 * to submitCartWithoutSummary.
 */
package app.format

import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.network.EndpointError

class GiftVoucherHelper {
    val handledErrorCodes = listOf("crt003", "crt014", "crt015")
    companion object {
        @JvmStatic
        fun addGiftVoucherToCart (
            order: OrderModel,
            onComplete: (Boolean, EndpointError?) -> Unit
        ) {
            val cartCopy = GiftVoucherRepository.getCartData().copy()
            // An order with no products yields an item built from a default Product.
            val item = order.productList.getOrNull(0) ?: OrderModel.Product()
            val itemDetail = GiftVoucherCartItemModel(
                item.productId,
                item.name,
                item.realPrice,
                item.discount,
                item.quantity,
                item.giftDetail.senderName,
                item.giftDetail.isRegistered,
                item.giftDetail.recipientName,
                item.giftDetail.recipientEmail,
                item.giftDetail.recipientPhone,
                item.giftDetail.recipientUsername,
                item.giftDetail.giftCardModel,
                item.giftDetail.message
            )
            cartCopy.productDetail = itemDetail
            GiftVoucherRepository.submitCartWithoutSummary(cartCopy, onComplete)
        }
    }
}
