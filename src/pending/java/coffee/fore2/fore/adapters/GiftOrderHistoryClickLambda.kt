package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel

/**
 * Forwards a tapped gift order history entry to the adapter's click stream.
 */
internal class GiftOrderHistoryClickLambda(private val adapter: GiftVoucherHistoryAdapter) : (GiftOrderHistoryModel) -> Unit {

    override fun invoke(item: GiftOrderHistoryModel) {
        adapter.clickSubject.onNext(item)
    }
}
