package coffee.fore2.fore.adapters

import app.adapter.BYOSAdditionalAdapter
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Emits the chosen item on selectClicks for subscribers of the adapter.
 */
class ByosSelectHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.selectClicks.onNext(model)
    }
}
