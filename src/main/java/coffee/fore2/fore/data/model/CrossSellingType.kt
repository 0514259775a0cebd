/*
 * Names the cross-selling kinds by their string form and builds an ordered lookup from each string
 * to its constant.
 */
package coffee.fore2.fore.data.model

import java.util.LinkedHashMap

enum class CrossSellingType(val typeString: String) {
	BUNDLE("bundle"),
	PAIRS("pairs"),
	NONE("");
	
	companion object {
		@JvmField val typeValue: Map<String, CrossSellingType> = LinkedHashMap<String, CrossSellingType>().apply {
			CrossSellingType.values().forEach {
				put(it.typeString, it)
			}
		}
	}
}
