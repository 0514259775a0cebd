package pricing

import coffee.fore2.fore.data.model.CartOrderPaymentModel

/** The price of a package checkout: subtotal, total, the user's points and the points it costs. */
data class CartPriceSummary(
    val subtotal: Double,
    val total: Double,
    val point: Int,
    val totalPoint: Int,
    val orderPayment: CartOrderPaymentModel,
) {
    /** The package price before points, as the cart rows show it. */
    val price: Double get() = subtotal

    /** The points the order uses, as the cart rows show them. */
    val points: Int get() = totalPoint

    /** The order's payment part, read for the OVO token state. */
    val ovoPayment: CartOrderPaymentModel get() = orderPayment

    /** The points taken off the price, as the package checkout view model reads them. */
    val pointDiscount: Int get() = point

    /** The amount to pay, as the package checkout view model reads it. */
    val totalPayment: Double get() = total

    /** The order's payment part, as the package checkout view model reads it. */
    val payment: CartOrderPaymentModel get() = orderPayment
}
