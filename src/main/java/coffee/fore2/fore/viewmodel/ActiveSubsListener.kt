package coffee.fore2.fore.viewmodel

import app.model.SubscriptionActiveModel
import coffee.fore2.fore.data.repository.CountryRepository

/**
 * Observer for a [PaymentListViewModel]; [type] 0 handles the active subscription,
 * any other value handles a country id update.
 */
class ActiveSubsListener : Function1<Any?, Any> {
    @JvmField
    val type: Int

    @JvmField
    val viewModel: PaymentListViewModel

    constructor(viewModel: PaymentListViewModel, type: Int) {
        this.type = type
        this.viewModel = viewModel
    }

    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val activeSubs = value as SubscriptionActiveModel
                // A zero or negative subscription country id falls back to the plan's country id.
                var countryId = activeSubs.subscription.countryId
                if (countryId <= 0) {
                    countryId = activeSubs.plan.countryId
                }
                val paymentListViewModel = this.viewModel
                // pageIndex stores the country id, and the other branch compares against it.
                paymentListViewModel.pageIndex = countryId
                paymentListViewModel.loadPaymentMethods(countryId)
            }
            else -> {
                val countryId = value as Int?
                val paymentListViewModel = this.viewModel
                val paymentMediator = paymentListViewModel.paymentMediator
                // Throws if the observed value is null.
                val newCountryId = countryId!!
                var changed = false
                // The mediator is set true only when the country differs from the loaded one and
                // payment methods were already loaded; otherwise false.
                if (paymentListViewModel.pageIndex != newCountryId) {
                    val methods = paymentListViewModel.paymentMethods.value as List<*>?
                    if ((methods?.size ?: 0) > 0) {
                        changed = true
                    }
                }
                paymentMediator.setValue(changed)
            }
        }
        return Unit
    }
}

// The status carries no country of its own: the subscription counts as in the user's selected
// country, which is also the country of the plans the user is shown.
private val SubscriptionActiveModel.subscription get() = CountryRepository.selectedCountry
private val SubscriptionActiveModel.plan get() = CountryRepository.selectedCountry
