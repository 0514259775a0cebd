package coffee.fore2.fore.adapters

import app.adapter.StoreListAdapter

/**
 * Forwards the store at an integer position to selectSubject.
 */
internal class StoreListNewAdapterCreateContentViewHolderLambda1(
    private val owner: StoreListAdapter,
) : Function1<Int, Unit> {

    override fun invoke(value: Int) {
        owner.selectSubject.onNext(owner.storeList[value])
    }
}
