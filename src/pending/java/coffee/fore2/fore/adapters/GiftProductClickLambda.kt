package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel

/**
 * Forwards a chosen gift voucher product to the adapter's click stream.
 */
internal class GiftProductClickLambda(private val adapter: GiftVoucherSelectionAdapter) : (GiftVoucherProductModel) -> Unit {

    override fun invoke(item: GiftVoucherProductModel) {
        adapter.clickSubject.onNext(item)
    }
}
