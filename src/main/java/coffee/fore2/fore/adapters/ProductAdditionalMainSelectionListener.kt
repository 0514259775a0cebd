/*
 * Acts as an Int callback that pushes each received value unchanged into the AdditionalAdapter's
 * selectionSubject.
 */
package coffee.fore2.fore.adapters

import app.adapter.AdditionalAdapter

internal class ProductAdditionalMainSelectionListener(
    private val adapter: AdditionalAdapter
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        adapter.selectionSubject.onNext(value)
    }
}
