/*
 * Holds one delivery discount tier: its type, the minimum purchase, the discount and the Calendar
 * dates bounding it.
 */
package app.model

import coffee.fore2.fore.data.model.DeliveryDiscountType
import java.util.Calendar

data class DeliveryDiscountModel(
    val tierId: Int,
    val tierName: String,
    val type: DeliveryDiscountType,
    val minPurchase: Double,
    val discount: Double,
    val startDate: Calendar,
    val endDate: Calendar,
) {
    /**
     * The text leaves out the type and both dates.
     */
    override fun toString(): String =
        "[id:$tierId, name:$tierName, min:$minPurchase, disc:$discount]"
}
