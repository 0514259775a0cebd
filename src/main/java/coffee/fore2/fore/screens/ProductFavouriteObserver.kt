/*
 * One Observer serves three LiveData sources of the product favourite list screen, selected by
 * sourceType. Type 0 takes the product list, type 1 the header title, and any other value the cart
 * quantity map. The casts are unchecked, so each instance must observe a source that emits the
 * matching type, or a ClassCastException follows.
 */
package coffee.fore2.fore.screens

import app.adapter.CatalogItemState
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import androidx.lifecycle.Observer

class ProductFavouriteObserver(val fragment: ProductFavouriteListFragment, val sourceType: Int) :
    Observer<Any> {
    override fun onChanged(it: Any) {
        when(sourceType) {
            0 -> {
                // Each product is wrapped with the list view model's current selection flag after
                // sorting, so every row shares one highlight state.
                val items = ArrayList(
                    (it as ArrayList<ProductModel>).sortedWith(SortComparator(4))
                        .map { product ->
                            CatalogItemState(
                                product,
                                fragment.listViewModel.hasSelected()
                            )
                        }
                )
                val adapter = fragment.productAdapter
                val productCart =
                    fragment.catalogViewModel.quantityMapLiveData.value ?: emptyMap<Int, Int>()
                val highlightState = fragment.listViewModel.hasSelected()
                adapter.productCart = productCart
                // This compares the old size with the new one, so it must be taken before items is
                // replaced.
                val needReset = adapter.items.size == items.size
                adapter.items = items

                // Example: 5 rows before and 5 after with no highlight gives 5 notifyItemChanged
                // calls, each passing its item as payload; 5 before and 4 after, or highlight on,
                // gives a full notifyDataSetChanged.
                if (needReset && !highlightState) adapter.items
                    .forEachIndexed { index, item -> adapter.notifyItemChanged(index, item) }
                else adapter.notifyDataSetChanged()

                adapter.highlighted = highlightState
            }

            1 -> {
                val headerBar: HeaderBarSeamless = fragment.catalogListHeader
                headerBar.setTitle(it as String)
            }

            else -> {
                // The new cart quantities replace the adapter's map, and every row is rebound
                // because any row's quantity may have changed.
                val map: Map<Int, Int> = it as Map<Int, Int>
                fragment.productAdapter.productCart = map
                fragment.productAdapter.notifyDataSetChanged()
            }
        }
    }
}
