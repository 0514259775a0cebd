package coffee.fore2.fore.screens

import coffee.fore2.fore.network.EndpointError

/** Where the subscription checkout (buy, renew or change plan) stands. */
enum class CheckoutState { NONE, LOADING, SUCCESS }

/** The payment page of a subscription order: none yet, being asked for, a bad link, or its link. */
sealed class PaymentState {
    object None : PaymentState()
    object Loading : PaymentState()
    object InvalidURL : PaymentState()
    class Success(val url: String) : PaymentState()
}

/** What a retry of an unpaid subscription order answered. [status] 1: being processed (paid). */
class RetryResult(val status: Int, val deeplinkUrl: String)

/** A retry of an unpaid subscription order's payment. */
sealed class RetryState {
    object Idle : RetryState()
    object Loading : RetryState()
    class Success(val data: RetryResult) : RetryState()
    class Error(val error: EndpointError?) : RetryState()
}
