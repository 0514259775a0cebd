package coffee.fore2.fore.adapters

import app.adapter.AdditionalAdapter3
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Emits the chosen item on selectClicks for subscribers of the adapter.
 */
class ByosSelectHandler(private val adapter: AdditionalAdapter3) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.selectClicks.onNext(model)
    }
}
