package models

/**
 * A subscription plan as its checkout shows it: the plan [id], its [price] before the discount,
 * the [discount] and the [total] to pay. The empty item (no arguments) stands for "not loaded".
 */
data class SubscriptionItem(
    val id: Int = 0,
    val price: Double = 0.0,
    val discount: Double = 0.0,
    val total: Double = 0.0,
)
