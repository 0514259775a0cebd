/*
 * Forwards a received gift to the adapter's selectSubject. A null item is dropped, so subscribers
 * see only non-null gifts.
 */
package coffee.fore2.fore.adapters

import app.adapter.OrderListAdapter
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel

internal class GiftReceiveClickLambda(private val adapter: OrderListAdapter) : (ReceiveGiftModel?) -> Unit {

    override fun invoke(item: ReceiveGiftModel?) {
        if (item != null) {
            adapter.selectSubject.onNext(item)
        }
    }
}
