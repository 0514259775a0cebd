/*
 * Pushes the chosen gift voucher product, as the whole model, to the adapter's selectionSubject
 * for its subscribers.
 */
package coffee.fore2.fore.adapters

import app.adapter.ProductListAdapter
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel

internal class GiftProductClickLambda(private val adapter: ProductListAdapter) : (GiftVoucherProductModel) -> Unit {

    override fun invoke(item: GiftVoucherProductModel) {
        adapter.selectionSubject.onNext(item)
    }
}
