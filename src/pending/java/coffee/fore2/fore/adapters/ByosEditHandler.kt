package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Forwards the item to the adapter's onEditClick stream for its subscribers.
 */
class ByosEditHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.onEditClick.onNext(model)
    }
}
