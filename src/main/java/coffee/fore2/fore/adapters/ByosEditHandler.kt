package coffee.fore2.fore.adapters

import app.adapter.AdditionalAdapter3
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Forwards the item's additional id to the adapter's detailClicks (edit) stream for its subscribers.
 */
class ByosEditHandler(private val adapter: AdditionalAdapter3) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.detailClicks.onNext(model.additionalId)
    }
}
