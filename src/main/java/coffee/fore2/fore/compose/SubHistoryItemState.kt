package coffee.fore2.fore.compose

import coffee.fore2.fore.data.model.SubsHistoryStatus

/**
 * There are no defaults here, so each history row must supply both its current status and its
 * last-update status.
 */
data class SubHistoryItemState(
    val orderId: Int,
    val date: String,
    val packageName: String,
    val price: String,
    val status: SubsHistoryStatus,
    val subsPlanId: Int,
    val subsLastUpdateStatus: SubsHistoryStatus,
)
