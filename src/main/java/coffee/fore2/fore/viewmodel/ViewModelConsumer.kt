/*
 * Reacts to Rx emissions for a `CartViewModel`, with `branch` picking the reaction. Branch 0
 * treats the value as a price change and recomputes the price. Any other branch compares the
 * sorted ids of the add-ons now selected with those of the selected preset. On a mismatch it marks
 * the product as customized and clears the preset.
 */
package coffee.fore2.fore.viewmodel

import io.reactivex.rxjava3.functions.Consumer

class ViewModelConsumer(
    val viewModel: CartViewModel,
    val branch: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (branch) {
            0 -> {
                // The value is only type-checked as `Double`; `updatePrice` reads its inputs from
                // the view model.
                value as Double
                viewModel.updatePrice()
            }
            else -> {
                value as ArrayList<*>
                // Throws if no product view is selected when an add-on change arrives.
                val productDetail = viewModel.selectedProductView.value!!
                // Both id lists are sorted, so order does not matter: selected `[3,1]` and preset
                // `[1,3]` both become `[1,3]` and the preset is kept.
                val selectedAdditionals = productDetail.additionalGroups
                    .flatMap { it.selectedList }
                    .map { it.additionalId }
                    .sorted()
                val temp = viewModel.selectedPresetLive.value

                // Drop the preset once the selected add-ons no longer match it
                if (temp != null && selectedAdditionals != (temp.additionalIdList as List<Int>).sorted() && viewModel.selectedPresetLive.value != null) {
                    viewModel.isCustomized = true
                    viewModel.selectedPresetLive.value = null
                    // A null is emitted so collectors of the selected add-ons also see the preset
                    // dropped.
                    viewModel.selectedAdditionalFlow.tryEmit(null)
                }
            }
        }
    }
}
