package paymentview

/** The payment method row, as the checkout holder and some rows name it. */
typealias PaymentView = payment.PaymentView
