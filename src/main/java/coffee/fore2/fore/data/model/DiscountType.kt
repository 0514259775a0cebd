/*
 * Enumerates discount kinds by string form and keeps an ordered map from each string to its
 * constant, UNRECOGNIZED included.
 */
package coffee.fore2.fore.data.model

import app.model.DiscountTypeMapper
import java.util.LinkedHashMap

enum class DiscountType(val valueString: String) {
	FREE_CUP("freecup"),
	NOMINAL("nominal"),
	PERCENTAGE("percentage"),
	PROMO("promo"),
	UNRECOGNIZED("unrecognized");
	
	companion object {
		@JvmField val typesString: Map<String, DiscountType> = LinkedHashMap<String, DiscountType>().apply {
			DiscountType.values().forEach {
				put(it.valueString, it)
			}
		}

		/**
		 * This lookup goes to DiscountTypeMapper rather than reading typesString.
		 */
		fun fromValue(value: String): DiscountType = DiscountTypeMapper.fromValue(value)
	}
}
