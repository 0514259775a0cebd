package coffee.fore2.fore.adapters

import app.adapter.AdditionalAdapter3
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Forwards the tapped item to addClicks, the same stream the secondary handler uses.
 */
class ByosMainItemHandler(private val adapter: AdditionalAdapter3) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.addClicks.onNext(model)
    }
}
