/*
 * Hands each clicked PurchasableActiveHistDetailModel to the adapter's shared subject through
 * onNext, so whatever observes that subject receives the item.
 */
package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel

class PurchasableActiveHistoryAdapterOnItemClicked(
    private val adapter: MultiTypeListAdapter
) : (PurchasableActiveHistDetailModel) -> Unit {
    override fun invoke(p1: PurchasableActiveHistDetailModel) {
        adapter.subject.onNext(p1)
    }

}
