/*
 * Rebuilds the gift voucher cart from a past order so it can be bought again. requestReorder makes
 * sure the order has its items, fetching the full order by id when the list is empty.
 * clearCartAndRequestReorder then writes the order's first product and its gift details into a
 * copy of the gift voucher cart and submits it. Both paths report through the optional completion.
 */
package coffee.fore2.fore.viewmodel.utils

import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.network.EndpointError

class GiftReorderUtil {

    private val ignoredErrorCodes = listOf(
        "crt003",
        "crt014",
        "crt015"
    )

    fun requestReorder(order: OrderModel, completion: ((Boolean, EndpointError?) -> Unit)?) {
        if (order.items.isEmpty()) {
            // A failed lookup, or success without data, passes the lookup error straight to
            // completion, and no cart is submitted.
            OrderRepository.getOrderById(order.id) { success, data, err ->
                if (success && data !== null) {
                    clearCartAndRequestReorder(data) { success, error ->
                        completion?.invoke(success, error)
                    }
                } else {
                    completion?.invoke(false, err)
                }
            }
        } else {
            clearCartAndRequestReorder(order) { success, error ->
                completion?.invoke(success, error)
            }
        }
    }

    fun clearCartAndRequestReorder(
        order: OrderModel,
        completion: ((Boolean, EndpointError?) -> Unit)?
    ) {
        val cartData = GiftVoucherRepository.getCartData().copyCart()
        // Only the first product is used; an order with no items yields a default product, and its
        // values are what get submitted.
        val product = order.items.getOrNull(0) ?: OrderModel.Product()
        val giftDetail = product.giftDetail
        // Setting item replaces whatever single item the copied cart held, so the submitted cart
        // carries only this order's product.
        cartData.item = GiftVoucherCartItemModel(
            productId = product.productId,
            productName = product.name,
            basePrice = product.realPrice,
            discount = product.discount,
            quantity = product.quantity,
            senderName = giftDetail.senderName,
            isRecipientRegistered = giftDetail.isRegistered,
            recipientName = giftDetail.recipientName,
            recipientPhone = giftDetail.recipientPhone,
            recipientEmail = giftDetail.recipientEmail,
            message = giftDetail.message,
            giftCard = giftDetail.giftCardModel,
            recipientUsername = giftDetail.recipientUsername
        )

        GiftVoucherRepository.submitCartWithoutSummary(cartData) { success, error ->
            completion?.invoke(success, error)
        }
    }

}
