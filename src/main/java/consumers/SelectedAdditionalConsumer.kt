package consumers

import coffee.fore2.fore.viewmodel.ProductDetailViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs when the additionals chosen on the product detail item change: once they no longer equal
 * the chosen preset's additionals, the preset is cleared.
 */
class SelectedAdditionalConsumer(private val viewModel: ProductDetailViewModel) : Consumer<Any> {
    override fun accept(value: Any) {
        val preset = viewModel.selectedPresetData.value ?: return
        val item = viewModel.selectedItemData.value ?: return
        val chosen = item.allAdditionals.flatMap { it.selectedList }.map { it.additionalId }.toSet()
        if (chosen != preset.additionalIdList.map { it as Int }.toSet()) {
            viewModel.selectedPresetData.value = null
        }
    }
}
