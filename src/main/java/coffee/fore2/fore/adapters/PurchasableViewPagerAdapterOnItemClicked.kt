/*
 * Passes each clicked PurchasableModel to the adapter's itemClickSubject through onNext, distinct
 * from itemActionSubject used for secondary clicks.
 */
package coffee.fore2.fore.adapters

import app.adapter.ItemAdapter
import coffee.fore2.fore.data.model.purchasable.PurchasableModel

class PurchasableViewPagerAdapterOnItemClicked(
    private val adapter: ItemAdapter
) : (PurchasableModel) -> Unit {
    override fun invoke(p1: PurchasableModel) {
        adapter.itemClickSubject.onNext(p1)
    }
}
