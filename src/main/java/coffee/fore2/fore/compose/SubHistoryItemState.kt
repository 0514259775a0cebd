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
) {
    /** The history order id (the same as [orderId]). */
    val id: Int get() = orderId

    /** The plan id the order belongs to (the same as [subsPlanId]). */
    val referenceId: Int get() = subsPlanId

    /** The line above the title: the order date (the same as [date]). */
    val headerText: String get() = date

    /** The package name (the same as [packageName]). */
    val title: String get() = packageName

    /** The line below the title: the price (the same as [price]). */
    val description: String get() = price
}
