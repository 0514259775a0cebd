package pricing

import coffee.fore2.fore.data.model.CartOrderPaymentModel

/** The price of a package checkout: subtotal, total, the user's points and the points it costs. */
data class CartPriceSummary(
    val subtotal: Double,
    val total: Double,
    val point: Int,
    val totalPoint: Int,
    val orderPayment: CartOrderPaymentModel,
)
