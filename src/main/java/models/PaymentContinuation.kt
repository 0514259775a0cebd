package models

import app.model.QrPaymentModel
import coffee.fore2.fore.data.model.GooglePayModel

/** What checkout/cart/continue-pay answers: where and how the order's payment continues. */
typealias PaymentContinuation = QrPaymentModel

/** An empty continuation (no URL, no QR payload, amount 0). */
fun PaymentContinuation(): PaymentContinuation = QrPaymentModel("", "", 0L, GooglePayModel())
