/*
 * Bundles a QR payment's link, QR text, amount and Google Pay data.
 */
package app.model

import coffee.fore2.fore.data.model.GooglePayModel

class QrPaymentModel(
    val url: String,
    val qrString: String,
    val amount: Long,
    val googlePayData: GooglePayModel,
)
