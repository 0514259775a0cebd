/*
 * Forwards a subscription list unchanged to the given success callback.
 */
package coffee.fore2.fore.data.repository

import models.SubscriptionItem

internal fun getSubscriptionsSuccess(
    onSuccess: (List<SubscriptionItem>) -> Unit,
    subscriptions: List<SubscriptionItem>,
) {
    onSuccess(subscriptions)
}
