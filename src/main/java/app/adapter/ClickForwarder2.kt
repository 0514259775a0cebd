package app.adapter

import coffee.fore2.fore.data.model.purchasable.PurchasableModel

/**
 * Forwards a purchasable item to one of the adapter's click subjects:
 *
 *   - kind == 0      → itemClickSubject
 *   - any other kind → itemActionSubject
 */
class ClickForwarder2(
    private val owner: ItemAdapter,
    private val kind: Int
) : (PurchasableModel) -> Unit {
    /**
     * The kind is fixed when the forwarder is built, so every item it receives goes to the same
     * subject.
     */
    override operator fun invoke(model: PurchasableModel) {
        if (kind == 0) owner.itemClickSubject.onNext(model)
        else owner.itemActionSubject.onNext(model)
    }
}
