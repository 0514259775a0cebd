package coffee.fore2.fore.adapters

import app.adapter.BYOSAdditionalAdapter
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Emits on addClicks as the main handler does, so subscribers cannot tell the two sources apart.
 */
class ByosSecondaryItemHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.addClicks.onNext(model)
    }
}
