package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * Emits on onItemClick as the main handler does, so subscribers cannot tell the two sources apart.
 */
class ByosSecondaryItemHandler(private val adapter: BYOSAdditionalAdapter) : (BYOSAdditionalModel) -> Unit {
    override fun invoke(model: BYOSAdditionalModel) {
        adapter.onItemClick.onNext(model)
    }
}
