/*
 * Picks the first SubscriptionItem whose id equals the given id and hands it to onSuccess; an
 * empty or unmatched list calls nothing.
 */
package coffee.fore2.fore.data.repository

import models.SubscriptionItem
import kotlin.Unit

internal class FetchSubscriptionCallback(
    private val id: Int,
    private val onSuccess: (data: SubscriptionItem) -> Unit
) : (List<SubscriptionItem>) -> Unit {

    override fun invoke(subscriptions: List<SubscriptionItem>) {
        subscriptions.firstOrNull { it.id == id }?.also { onSuccess(it) }
    }
}
