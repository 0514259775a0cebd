/*
 * Pairs a row title with a flag saying whether the row shows a checkmark.
 */
package coffee.fore2.fore.compose

data class SubscriptionTableState(
    val title: String,
    val isCheckmark: Boolean
)
