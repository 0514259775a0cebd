package coffee.fore2.fore.viewmodel.payments

import coffee.fore2.fore.data.repository.LanguageRepository

/**
 * The wallet handlers by payment method id: 2 OVO, 4 GoPay, 5 DANA, 27 Jenius, 35 ShopeePay,
 * 45 blu. OVO through its v3 API has its own handler; every other id uses the default handler.
 * Handlers that show texts use the application context that MainActivity hands to
 * LanguageRepository at start.
 */
object PaymentHandlers {

    val defaultHandler: PaymentHandler = object : PaymentHandler() {}

    val DEFAULT_HANDLER: PaymentHandler get() = defaultHandler

    val ovo3Handler: PaymentHandler by lazy { OVO3PaymentHandler(LanguageRepository.context) }

    val paymentHandlerMap: Map<Int, PaymentHandler> by lazy {
        mapOf(
            2 to OvoPaymentHandler(),
            4 to GopayPaymentHandler(LanguageRepository.context),
            5 to DanaPaymentHandler(),
            27 to JeniusPaymentHandler(),
            35 to ShopeePaymentHandler(LanguageRepository.context),
            45 to BluPaymentHandler()
        )
    }

    fun getHandler(paymentId: Int): PaymentHandler = paymentHandlerMap[paymentId] ?: defaultHandler
}
