/*
 * Describes one subscription: its plan, image, end date and colour, its active and retry flags,
 * the payment method in use, the next activation and retry dates, and its order.
 */
package app.model

import coffee.fore2.fore.data.model.SubscriptionColor

/**
 * Every date here is kept as an unparsed string.
 */
data class SubDataModel(
    val id: Int,
    val nextPlanId: Int,
    val title: String,
    val img: String,
    val endDate: String,
    val color: SubscriptionColor,
    val isNeedRetry: Boolean,
    val isActive: Boolean,
    val needRetryPayment: Boolean,
    val currentPaymentId: Int,
    val currentPaymentName: String,
    val nextActiveDate: String,
    val nextActiveId: Int,
    val nextRetryDate: String,
    val orderId: Int,
) {
    /**
     * No-argument default: every id is zero, every string is empty, every flag is false and the
     * colour is GREEN.
     */
    constructor() : this(
        id = 0,
        nextPlanId = 0,
        title = "",
        img = "",
        endDate = "",
        color = SubscriptionColor.GREEN,
        isNeedRetry = false,
        isActive = false,
        needRetryPayment = false,
        currentPaymentId = 0,
        currentPaymentName = "",
        nextActiveDate = "",
        nextActiveId = 0,
        nextRetryDate = "",
        orderId = 0
    )

    /** The plan's name, shown in the change-plan notice. */
    val planName: String get() = title

    /** The method the subscription is paid with, the default for a change. */
    val defaultPaymentMethodId: Int get() = currentPaymentId
}
