package coffee.fore2.fore.adapters

import app.adapter.BYOSAdditionalAdapter
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Emits the item on removeClicks; removing it is left to subscribers.
 */
class ByosRemoveHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.removeClicks.onNext(model)
    }
}
