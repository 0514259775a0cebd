/*
 * Names whether a delivery address is unset, reachable or unreachable, each with a string form,
 * and builds an ordered string-to-constant map from the constants.
 */
package coffee.fore2.fore.data.model

import java.util.LinkedHashMap

enum class DeliveryReachableStatus(val type: String) {
	ADDRESS_NOT_SET("address_not_set"),
	ADDRESS_REACHABLE("address_reachable"),
	ADDRESS_UNREACHABLE("address_unreachable");
	
	companion object {
		@JvmField val valueString: Map<String, DeliveryReachableStatus> = LinkedHashMap<String, DeliveryReachableStatus>().apply {
			DeliveryReachableStatus.values().forEach {
				put(it.type, it)
			}
		}
	}
}
