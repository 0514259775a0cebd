/*
 * Sends the clicked gift card theme model straight on to the adapter's cardClickSubject.
 */
package coffee.fore2.fore.adapters

import app.adapter.CardAdapter
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel

internal class GiftThemeClickLambda(private val adapter: CardAdapter) : (GiftCardModel) -> Unit {

    override fun invoke(item: GiftCardModel) {
        adapter.cardClickSubject.onNext(item)
    }
}
