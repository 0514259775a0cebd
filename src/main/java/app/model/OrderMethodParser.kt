/*
 * Maps a text value to an OrderMethod, falling back to NONE.
 */
package app.model

import coffee.fore2.fore.data.model.OrderMethod

object OrderMethodParser {
    fun fromValue(value: String): OrderMethod {
        return OrderMethod.typesString[value] ?: OrderMethod.NONE
    }
}
