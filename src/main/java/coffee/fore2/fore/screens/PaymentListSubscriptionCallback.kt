/*
 * Handles results for a payment-list subscription fragment, with the index fixed at construction
 * choosing the branch. Index 0 takes a payment URL, index 1 takes an endpoint error, and index 2
 * acts on a success. On success, checkout flows reselect the country and go to the payment list,
 * while other flows request a plan change. Any other index reloads the subscription. The
 * plan-change request passes new instances with indexes 0 and 1, so its result and error come back
 * through onCancel and onChangeCountrySubscriptionError.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.PaymentListViewModel

class PaymentListSubscriptionCallback(
    val fragment: PaymentListSubscriptionFragment,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> onCancel(p1 as String)
            1 -> onChangeCountrySubscriptionError(p1 as EndpointError?)
            2 -> {
                if (fragment.fromCheckout) {
                    val model = fragment.viewModel
                    val countryId = model.getCountryId()
                    model.selectCountry(countryId)
                    PaymentListViewModel.setCartCountryId(countryId)
                    fragment.navigateToPaymentList()
                } else {
                    fragment.changePlanViewModel.changePlan(
                        fragment.selectedPlanId,
                        fragment.viewModel.getCountryId(),
                        PaymentListSubscriptionCallback(fragment, 0),
                        PaymentListSubscriptionCallback(fragment, 1)
                    )
                }
            }
            else -> fragment.subscriptionViewModel.loadSubscription { }
        }
    }

    fun onCancel(url: String) {

        // A non-empty URL opens payment. An empty one copies the view model's country id to the
        // cart, then goes to the payment list in checkout or navigates up otherwise.
        if (url.isNotEmpty()) {
            fragment.openPaymentUrl(url)
        } else {
            PaymentListViewModel.setCartCountryId(fragment.viewModel.getCountryId())
            if (fragment.fromCheckout) {
                fragment.navigateToPaymentList()
            } else {
                fragment.navigateUp()
            }
        }
    }

    fun onChangeCountrySubscriptionError(e: EndpointError?) {
        PaymentListViewModel.setCartCountryId(fragment.viewModel.getCountryId())
        if (fragment.fromCheckout) {
            fragment.navigateToPaymentList()
        } else {
            fragment.navigateUp()
        }

    }
}
