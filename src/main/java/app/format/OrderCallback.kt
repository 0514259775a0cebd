package app.format

import coffee.fore2.fore.network.EndpointError

/**
 * Result of adding a received gift voucher order to the cart (GiftVoucherHelper.addGiftVoucherToCart):
 * passes the result on to [wrapped]. [helper] is the GiftVoucherHelper that started it; only kind 1
 * is built.
 */
class OrderCallback(
    private val helper: Any?,
    private val wrapped: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    private val kind: Int
) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, error: EndpointError?) {
        wrapped(success, error)
    }
}
