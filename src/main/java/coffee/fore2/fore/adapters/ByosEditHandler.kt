package coffee.fore2.fore.adapters

import app.adapter.BYOSAdditionalAdapter
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Forwards the item's additional id to the adapter's detailClicks (edit) stream for its subscribers.
 */
class ByosEditHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.detailClicks.onNext(model.additionalId)
    }
}
