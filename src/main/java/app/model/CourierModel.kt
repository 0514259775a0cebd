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
)
