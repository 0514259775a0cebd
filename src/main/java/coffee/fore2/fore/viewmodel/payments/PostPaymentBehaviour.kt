package coffee.fore2.fore.viewmodel.payments

/** What the app shows after a payment is sent: done at once, being processed, or waiting for the wallet. */
enum class PostPaymentBehaviour {
    INSTANT,
    PROCESSING,
    WAITING
}
