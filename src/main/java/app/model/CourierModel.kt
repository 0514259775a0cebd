package app.model

/**
 * Prices are Doubles; estimatePriceAfterDiscount is stored as given, never computed from
 * estimatePrice minus discount.
 */
data class CourierModel(
    val code: String,
    val vendor: String,
    val content: String,
    val desc: String,
    val estimatePrice: Double,
    val discount: Double,
    val estimatePriceAfterDiscount: Double,
    val deliveryVcCodes: String,
    val deliveryPrmName: String,
    val image: String,
    val scheduleOrderEnabled: Boolean,
    val isAutoSelect: Boolean
) {
    /**
     * The cut of the delivery fee (0 without a promo): the courier list passes it as the row's
     * threshold, so a row with a cut shows the struck price beside the discounted one.
     */
    val fee: Double get() = discount

    /** The delivery promo this courier comes with (its name); empty when it has none. */
    val description: String get() = deliveryPrmName

    /** Whether the courier can be picked: one that takes no scheduled orders is shown disabled. */
    val isSelectable: Boolean get() = scheduleOrderEnabled
}
