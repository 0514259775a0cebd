package coffee.fore2.fore.data.repository

/**
 * Checkout settings the checkout screen reads from the feature flags.
 */
object CheckoutRepository {

    /**
     * True when orders are pickup only ("force_pickup_only"): the checkout then pays at once
     * without the order confirmation sheet, so its pay button shows the confirm text instead of
     * the order text.
     */
    @JvmStatic
    fun useAltPayText(): Boolean = FeatureFlags.isFlagEnabled("force_pickup_only")
}
