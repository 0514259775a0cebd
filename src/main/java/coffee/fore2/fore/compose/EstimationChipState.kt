/*
 * Holds estimation text plus delayed and hide flags; every field has a default.
 */
package coffee.fore2.fore.compose

data class EstimationChipState(
    val estimationText: String = "",
    val delayed: Boolean = false,
    val hide: Boolean = false
)
