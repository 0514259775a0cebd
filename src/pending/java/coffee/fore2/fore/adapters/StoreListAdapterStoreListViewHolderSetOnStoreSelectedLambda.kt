package coffee.fore2.fore.adapters

import android.view.View
import coffee.fore2.fore.data.model.StoreModel

/**
 * Passes on the holder's current store only when one is bound and it is not disabled.
 */
internal class StoreListAdapterStoreListViewHolderSetOnStoreSelectedLambda(
    private val owner: StoreListAdapter.StoreListViewHolder,
    private val event: Function1<StoreModel, Unit>,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val store = owner.storeModel
        // Clicks before a store is bound, or on a disabled store, are ignored.
        store?.let {
            if (!it.isDisabled()) event(it)
        }
    }
}
