package subscription

/** One row of the subscription benefit table: the benefit's name and whether it is unlimited. */
data class FeatureItem(
    val name: String = "",
    val isUnlimited: Boolean = false,
)
