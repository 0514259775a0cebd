package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.StoreModel

/**
 * Forwards a store whose details were requested to storeDetailSubject.
 */
internal class StoreListAdapterCreateContentViewHolderLambda2(
    private val owner: StoreListAdapter,
) : Function1<StoreModel, Unit> {

    override fun invoke(store: StoreModel) {
        owner.storeDetailSubject.onNext(store)
    }
}
