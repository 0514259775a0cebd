/*
 * Pairs a point amount with its gain type and whether it multiplies.
 */
package app.model

import coffee.fore2.fore.data.model.CheckoutPointGainModel.GainType

data class CheckoutPointGainModel(
    val isMultiply: Boolean,
    val gainType: GainType,
    val point: Int,
)
