/*
 * Looks up an OrderStatus by its string key, returning NONE when the key is unknown.
 */
package app.model

import coffee.fore2.fore.data.model.OrderStatus

fun parseOrderStatus(value: String): OrderStatus {
    return OrderStatus.typesString[value] ?: OrderStatus.NONE
}
