/*
 * Lists the delivery discount kinds with their strings, where QUANTITY's is "qty", and keys an
 * ordered lookup map by those strings.
 */
package coffee.fore2.fore.data.model

import java.util.LinkedHashMap

enum class DeliveryDiscountType(val type: String) {
	TOTAL("total"),
	QUANTITY("qty");
	
	companion object {
		@JvmField val valueStrings: Map<String, DeliveryDiscountType> = LinkedHashMap<String, DeliveryDiscountType>().apply {
			DeliveryDiscountType.values().forEach {
				put(it.type, it)
			}
		}
	}
}
