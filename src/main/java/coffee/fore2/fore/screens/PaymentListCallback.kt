package coffee.fore2.fore.screens

import app.wallet.FeatureFlags
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import toasts.createWarningToast

/**
 * The answer to the wallet status request that the payment list sends when a linked method is
 * picked before the wallet state has loaded (PaymentListSelectHandler). Once the state says
 * linked, the pick goes on as it would have: back to checkout, or to the linked accounts screen.
 * A failed request shows its error. [kind] 0 is that request; it is the only one.
 */
class PaymentListCallback(
    val fragment: PaymentListFragment,
    val kind: Int
) : (Boolean, EndpointError?) -> Unit {

    override fun invoke(success: Boolean, error: EndpointError?) {
        if (success && FeatureFlags.loaded) {
            if (fragment.fromCheckout) {
                fragment.navigateToPaymentResult()
            } else {
                fragment.navigateSafeWithDefaults(R.id.paymentListFragment, R.id.to_paymentLinkedAccountsFragment)
            }
        } else if (error != null) {
            fragment.context?.createWarningToast()?.showError(error)
        }
    }
}
