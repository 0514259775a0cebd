/*
 * Sends the clicked loyalty category model on to the adapter's clickSubject.
 */
package coffee.fore2.fore.adapters

import app.adapter.CategoryAdapter
import loyalty.LoyaltyCategory

internal class LoyaltyCategoryClickLambda(private val adapter: CategoryAdapter) : (LoyaltyCategory) -> Unit {

    override fun invoke(item: LoyaltyCategory) {
        adapter.clickSubject.onNext(item)
    }
}
