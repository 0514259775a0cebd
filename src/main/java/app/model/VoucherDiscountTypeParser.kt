/*
 * Maps a text value to a VoucherDiscountType; any key missing from typesString yields ORDER.
 */
package app.model

import coffee.fore2.fore.data.model.VoucherDiscountType

object VoucherDiscountTypeParser {
    fun fromValue(value: String): VoucherDiscountType {
        return VoucherDiscountType.typesString[value] ?: VoucherDiscountType.ORDER
    }
}
