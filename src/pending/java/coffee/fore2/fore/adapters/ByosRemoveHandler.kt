package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Emits the item on onRemoveClick; removing it is left to subscribers.
 */
class ByosRemoveHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.onRemoveClick.onNext(model)
    }
}
