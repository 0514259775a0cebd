package coffee.fore2.fore.adapters

import app.adapter.StoreListAdapter
import coffee.fore2.fore.data.model.StoreModel

/**
 * Forwards a store whose details were requested to the adapter's selectSubject.
 */
internal class StoreListNewAdapterCreateContentViewHolderLambda2(
    private val owner: StoreListAdapter,
) : Function1<StoreModel, Unit> {

    override fun invoke(store: StoreModel) {
        owner.selectSubject.onNext(store)
    }
}
