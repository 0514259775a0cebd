/*
 * Pairs a subscription's data with a new-user flag, a creation time and its last status update.
 */
package app.model

import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel

data class SubscriptionActiveModel(
    val id: Int,
    val subData: SubDataModel,
    val isNewUser: Boolean,
    val createdAt: Long,
    val lastUpdateStatus: SubscriptionHistoryLastUpdateModel,
) {
    /**
     * Defaults to an empty SubDataModel and isNewUser true; id is 0, and createdAt is stamped with
     * the current epoch milliseconds on each construction.
     */
    constructor(
        subData: SubDataModel = SubDataModel(),
        isNewUser: Boolean = true,
        lastUpdateStatus: SubscriptionHistoryLastUpdateModel = SubscriptionHistoryLastUpdateModel()
    ) : this(
        id = 0,
        subData = subData,
        isNewUser = isNewUser,
        createdAt = System.currentTimeMillis(),
        lastUpdateStatus = lastUpdateStatus
    )
}
