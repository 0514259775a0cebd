package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.StoreModel

/**
 * Gets the store list fetched again because the chosen [store] was unknown or stale: the store
 * screen then shows the fresh entry of that store (or the chosen one when the list lacks it).
 * A failed fetch (no list) changes nothing. [kind] tells the call sites apart.
 */
class StoreListCallback(@JvmField val kind: Int, @JvmField val store: StoreModel, @JvmField val viewModel: StoreSelectViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val stores = (result as? List<*>)?.filterIsInstance<StoreModel>() ?: return
        viewModel.storeLiveData.value = stores.firstOrNull { it.id == store.id } ?: store
    }
}
