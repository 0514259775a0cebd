/*
 * Maps badge strings to badge types through a table keyed by each constant's valueString;
 * transform returns null for a null or unknown key rather than NONE.
 */
package coffee.fore2.fore.compose

enum class ProductBadgeType(
    val valueString: String
) {
    BEST_SELLER(valueString = "best_seller"),
    TOP_ORDERED(valueString = "top_order"),
    MOST_POPULAR(valueString = "most_popular"),
    NONE(valueString = ""),
    ;

    companion object {
        @JvmField
        val typeValue: Map<String, ProductBadgeType> = values().associateBy { it.valueString }

        fun transform(
            key: String?
        ): ProductBadgeType? {
            return typeValue[key]
        }
    }

}
