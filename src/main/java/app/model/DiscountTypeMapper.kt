/*
 * Maps a text value to a DiscountType, giving UNRECOGNIZED for any unknown string.
 */
package app.model

import coffee.fore2.fore.data.model.DiscountType

object DiscountTypeMapper {
    fun fromValue(value: String): DiscountType =
        DiscountType.typesString[value] ?: DiscountType.UNRECOGNIZED
}
