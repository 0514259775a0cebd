package packagestate

import java.util.Calendar

/**
 * The package line shown in the cart: [inactive] when no package is active, the package [name],
 * its [price] and the day the package ends ([validUntil]).
 */
data class CartUpdate(
    val inactive: Boolean,
    val name: String,
    val price: Double,
    val validUntil: Calendar
)
