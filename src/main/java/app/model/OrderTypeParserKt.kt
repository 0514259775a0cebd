/*
 * Looks up an OrderType by its string key, returning NONE when the key is unknown.
 */
package app.model

import coffee.fore2.fore.data.model.OrderType

fun parseOrderType(value: String): OrderType {
    return OrderType.typeValue[value] ?: OrderType.NONE
}
