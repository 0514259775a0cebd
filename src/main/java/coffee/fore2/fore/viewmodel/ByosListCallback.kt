/*
 * Handles a BYOS product list result for one category and subcategory: on success the list is
 * shown through the view model and cached, and on failure nothing changes.
 */
package coffee.fore2.fore.viewmodel

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.BYOSProductModel

class ByosListCallback(
    val viewModel: MapStateViewModel,
    val categoryId: Int,
    val subcategoryId: Int,
) : AddressSelectionHandler {

    override fun onResult(
        successValue: Any?,
        resultValue: Any?,
        errorValue: Any?
    ): Any? {
        val isSuccess = successValue as Boolean
        @Suppress("UNCHECKED_CAST")
        val items = resultValue as List<BYOSProductModel>
        if (isSuccess) {
            viewModel.items.value = items
            // getOrPut creates the category's inner map on first use; a later result for the same
            // subcategory replaces the cached list.
            @Suppress("UNCHECKED_CAST") val categoryCache = viewModel.cache.getOrPut(categoryId) { mutableMapOf<Int, List<BYOSProductModel>>() } as MutableMap<Int, List<BYOSProductModel>>
            categoryCache[subcategoryId] = items
        }
        return Unit
    }
}
