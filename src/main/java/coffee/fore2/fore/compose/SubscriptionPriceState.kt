package coffee.fore2.fore.compose

/**
 * All three fields are preformatted display strings; no parsing or arithmetic happens here.
 */
data class SubscriptionPriceState(
    val price: String,
    val strikedPrice: String,
    val discount: String
) {
    /** From a plan's texts: [subscriptionPrice] is shown, [subscriptionDefaultPrice] struck out and
     * [currentDate] (the plan's current label) in the capsule. */
    constructor(currentDate: String, subscriptionDefaultPrice: String, subscriptionPrice: String, @Suppress("UNUSED_PARAMETER") fromPlan: Unit = Unit) :
        this(subscriptionPrice, subscriptionDefaultPrice, currentDate)

    /** The crossed-out price before the discount (the same as [strikedPrice]). */
    val originalPrice: String get() = strikedPrice

    /** The discount label shown in the capsule (the same as [discount]). */
    val capsuleText: String get() = discount
}
