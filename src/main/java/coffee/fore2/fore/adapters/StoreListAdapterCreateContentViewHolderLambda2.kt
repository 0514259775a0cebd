package coffee.fore2.fore.adapters

import app.adapter.OrderStoreListAdapter
import coffee.fore2.fore.data.model.StoreModel

/**
 * Forwards a store whose details were requested to selectSubject.
 */
internal class StoreListAdapterCreateContentViewHolderLambda2(
    private val owner: OrderStoreListAdapter,
) : Function1<StoreModel, Unit> {

    override fun invoke(store: StoreModel) {
        owner.selectSubject.onNext(store)
    }
}
