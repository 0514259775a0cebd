/*
 * Passes a clicked gift order history item, as the whole model, on to the adapter's subject
 * stream.
 */
package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel

internal class GiftOrderHistoryClickLambda(private val adapter: MultiTypeListAdapter) : (GiftOrderHistoryModel) -> Unit {

    override fun invoke(item: GiftOrderHistoryModel) {
        adapter.subject.onNext(item)
    }
}
