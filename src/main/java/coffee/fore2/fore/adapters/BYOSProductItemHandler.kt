package coffee.fore2.fore.adapters

import app.adapter.ByosProductAdapter
import coffee.fore2.fore.data.model.BYOSProductModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Forwards the tapped product to the adapter's item-click subject (items) for subscribers.
 */
class BYOSProductItemHandler(private val adapter: ByosProductAdapter) : (BYOSProductModel) -> Unit {
    override fun invoke(model: BYOSProductModel) {
        (adapter.items as PublishSubject<Any>).onNext(model)
    }
}
