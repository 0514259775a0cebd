package coffee.fore2.fore.adapters

import app.adapter.BYOSAdditionalAdapter
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Forwards the tapped item to addClicks, the same stream the secondary handler uses.
 */
class ByosMainItemHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.addClicks.onNext(model)
    }
}
