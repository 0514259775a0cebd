package coffee.fore2.fore.compose.screens

import app.model.SubscriptionActiveModel
import app.model.SubscriptionModel
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.viewmodel.SubscriptionStateMapper
import coffee.fore2.fore.viewmodel.SubscriptionPlanListViewModel
import subscription.SubscriptionUpdater

/**
 * The status answer of the plan list's load ([SubscriptionPlanListViewModel.reload]): loads the plans
 * (from the server when [isOnline], else the stored copy, or the server when none is stored) and
 * hands them with the status to [SubscriptionUpdater], which builds the list state and selects
 * [subscriptionId] (the first plan when 0). A failed plan load resets the list.
 */
class SubscriptionListCallback(
    private val viewModel: SubscriptionPlanListViewModel,
    private val isOnline: Boolean,
    private val subscriptionId: Int,
) : (Any?) -> Any? {

    override fun invoke(status: Any?): Any? {
        load(status as SubscriptionActiveModel, isOnline)
        return Unit
    }

    private fun load(status: SubscriptionActiveModel, online: Boolean) {
        SubscriptionRepository.getSubscriptions({ plans: List<SubscriptionModel>? ->
            if (plans.isNullOrEmpty() && !online) load(status, true)
            else SubscriptionUpdater(viewModel, status, subscriptionId).invoke(plans ?: emptyList<SubscriptionModel>())
        }, { error -> SubscriptionStateMapper(viewModel, 1).invoke(error) }, online)
    }
}
