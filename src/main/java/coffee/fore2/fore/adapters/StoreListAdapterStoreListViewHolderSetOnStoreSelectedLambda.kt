package coffee.fore2.fore.adapters

import android.view.View
import app.adapter.StoreListViewHolder
import coffee.fore2.fore.data.model.StoreModel

/**
 * Passes on the holder's current store only when one is bound and it is not coming soon.
 */
internal class StoreListAdapterStoreListViewHolderSetOnStoreSelectedLambda(
    private val owner: StoreListViewHolder,
    private val event: Function1<StoreModel, Unit>,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val store = owner.store
        // Clicks before a store is bound, or on a coming-soon store, are ignored.
        store?.let {
            if (!it.isComingSoon()) event(it)
        }
    }
}
