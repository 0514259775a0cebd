/*
 * Updates HomeViewModel's order list, subscription card and promotion flag; the branch fixed at
 * construction chooses the update. Branch 0 filters an order list, and branch 1 empties it. Branch
 * 2 builds card state from an active-subscription result. Every other branch resets the card and
 * derives the promo value from the "fore_subscription" feature flag alone.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.compose.SubsHomeItemState
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import java.util.Date
import app.model.HomeOrderModel
import app.model.SubscriptionActiveModel

class SubscriptionStateHandler(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val branch: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (branch) {
            0 -> {
                // Orders in any other status are always kept. A WAITING_FOR_PAYMENT order stays
                // only while its paymentTimeout is still in the future, and a null timeout drops
                // it. For example, an unpaid order that timed out five minutes ago is removed.
                val filtered = (value as List<HomeOrderModel>).filter { order ->
                    order.orderStatus != OrderStatus.WAITING_FOR_PAYMENT ||
                    order.paymentTimeout?.after(Date()) == true
                }
                viewModel.orderList.value = filtered
            }
            1 -> {
                viewModel.orderList.value = emptyList()
            }
            2 -> {
                val subscription = value as SubscriptionActiveModel
                val isSubsFlagActive = FeatureFlags.isFlagEnabled("fore_subscription")
                // isLogin already includes the flag, so the test below is true exactly when
                // isLogin is false.
                val isLogin = isSubsFlagActive && UserRepository.isLoggedIn()
                // With the flag off or no logged-in user, the card is reset and the promo value is
                // false.
                if (!isSubsFlagActive || !isLogin) {
                    viewModel.storyState.value = SubsHomeItemState()
                    viewModel.referralFlags.value = HomeRecommendationSectionState.withSubscriptionPromo(viewModel.referralFlags.value, false)
                    return
                }
                val subData = subscription.subData
                // The card is filled when the subscription is active, needs a payment retry, or
                // the user is not new. In that case the promo value is the opposite of isActive.
                if (subData.isActive || subData.needRetryPayment || !subscription.isNewUser) {
                    viewModel.storyState.value = SubsHomeItemState(
                        subData.title,
                        subData.color.getIcon(),
                        subData.isNeedRetry,
                        subData.color.getHomeColor(),
                        subData.isActive
                    )
                    viewModel.referralFlags.value = HomeRecommendationSectionState.withSubscriptionPromo(viewModel.referralFlags.value, !subData.isActive)
                } else {
                    // A new user with an inactive subscription that does not need a retry gets an
                    // empty card and a promo value of true.
                    viewModel.storyState.value = SubsHomeItemState()
                    viewModel.referralFlags.value = HomeRecommendationSectionState.withSubscriptionPromo(viewModel.referralFlags.value, true)
                }
            }
            else -> {
                // The promo value is true only when the "fore_subscription" flag is disabled.
                viewModel.referralFlags.value = HomeRecommendationSectionState.withSubscriptionPromo(viewModel.referralFlags.value, !FeatureFlags.isFlagEnabled("fore_subscription"))
                viewModel.storyState.value = SubsHomeItemState()
            }
        }
    }
}
