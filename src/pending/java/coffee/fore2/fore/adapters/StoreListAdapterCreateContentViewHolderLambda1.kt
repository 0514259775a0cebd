package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.StoreModel

/**
 * Forwards a selected store to the adapter's storeSelectSubject.
 */
internal class StoreListAdapterCreateContentViewHolderLambda1(
    private val owner: StoreListAdapter,
) : Function1<StoreModel, Unit> {

    override fun invoke(store: StoreModel) {
        owner.storeSelectSubject.onNext(store)
    }
}
