/*
 * Applies a fetched store page to StoreListViewModel: clears loading, replaces stores with a
 * mutable copy, then calls onRefresh or onLoadMore with the hasMore fixed at construction.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.StoreModel

class StoreListResultHandler(
    val viewModel: StoreListViewModel,
    val isRefresh: Boolean,
    val hasMore: Boolean,
) : (List<StoreModel>) -> Unit {

    override operator fun invoke(stores: List<StoreModel>) {
        viewModel.loading.value = false
        viewModel.stores.value = stores.toMutableList()
        if (isRefresh) {
            viewModel.onRefresh(hasMore)
        } else {
            viewModel.onLoadMore(hasMore)
        }
    }
}
