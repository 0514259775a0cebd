package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.StoreModel

/**
 * Forwards a store whose details were requested to the adapter's storeDetailSubject.
 */
internal class StoreListNewAdapterCreateContentViewHolderLambda2(
    private val owner: StoreListNewAdapter,
) : Function1<StoreModel, Unit> {

    override fun invoke(store: StoreModel) {
        owner.storeDetailSubject.onNext(store)
    }
}
