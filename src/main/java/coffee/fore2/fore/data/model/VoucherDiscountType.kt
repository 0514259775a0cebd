/*
 * Says whether a voucher discounts the order or the delivery, keyed by a string code.
 */
package coffee.fore2.fore.data.model

import app.model.VoucherDiscountTypeParser

enum class VoucherDiscountType(val valueString: String) {
    ORDER("order"),
    DELIVERY("delivery");

    companion object {
        @JvmField
        val typesString: Map<String, VoucherDiscountType> = values().associateBy(VoucherDiscountType::valueString)

        /**
         * Parsing is handed to VoucherDiscountTypeParser rather than looked up in typesString.
         */
        fun fromValue(value: String): VoucherDiscountType = VoucherDiscountTypeParser.fromValue(value)
    }
}
