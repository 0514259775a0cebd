package coffee.fore2.fore.adapters

import x5.LoyaltyCategory

/**
 * Forwards a tapped loyalty category to the adapter's click stream.
 */
internal class LoyaltyCategoryClickLambda(private val adapter: LoyaltyCategoryAdapter) : (LoyaltyCategory) -> Unit {

    override fun invoke(item: LoyaltyCategory) {
        adapter.clickSubject.onNext(item)
    }
}
