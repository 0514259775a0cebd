package coffee.fore2.fore.adapters

import app.adapter.OrderStoreListAdapter
import coffee.fore2.fore.data.model.StoreModel

/**
 * Forwards a selected store to the adapter's clickSubject.
 */
internal class StoreListAdapterCreateContentViewHolderLambda1(
    private val owner: OrderStoreListAdapter,
) : Function1<StoreModel, Unit> {

    override fun invoke(store: StoreModel) {
        owner.clickSubject.onNext(store)
    }
}
