/*
 * Passes each secondary-clicked PurchasableModel to the adapter's itemActionSubject through
 * onNext, keeping these apart from itemClickSubject clicks.
 */
package coffee.fore2.fore.adapters

import app.adapter.ItemAdapter
import coffee.fore2.fore.data.model.purchasable.PurchasableModel

class PurchasableViewPagerAdapterOnSecondaryClicked(
    private val adapter: ItemAdapter
) : (PurchasableModel) -> Unit {
    override fun invoke(p1: PurchasableModel) {
        adapter.itemActionSubject.onNext(p1)
    }

}
