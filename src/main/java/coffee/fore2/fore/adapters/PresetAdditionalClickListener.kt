/*
 * Pushes a chosen upselling item into the option adapter's selection subject for its subscribers.
 */
package coffee.fore2.fore.adapters

import app.adapter.OptionAdapter
import app.model.ProductUpsellingModel

internal class PresetAdditionalClickListener(private val owner: OptionAdapter) : Function1<ProductUpsellingModel, Unit> {

    override fun invoke(p1: ProductUpsellingModel) {
        owner.selectionSubject.onNext(p1)
    }
}
