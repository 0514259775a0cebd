package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Emits the chosen item on onSelectClick for subscribers of the adapter.
 */
class ByosSelectHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.onSelectClick.onNext(model)
    }
}
