/*
 * Forwards a tapped cross-selling product into one of the owner adapter's two PublishSubject
 * streams: kind 0 goes to the item-click stream, any other value to the long-click stream.
 */
package app.adapter

import coffee.fore2.fore.data.model.CrossSellingProductModel

class CrossSellingClickListener(
    val owner: CardListAdapter,
    val kind: Int
) : (CrossSellingProductModel) -> Unit {
    override fun invoke(model: CrossSellingProductModel) {
        when (kind) {
            0 -> (owner.onItemClickListener as io.reactivex.rxjava3.subjects.PublishSubject<CrossSellingProductModel>).onNext(model)
            else -> (owner.onItemLongClickListener as io.reactivex.rxjava3.subjects.PublishSubject<CrossSellingProductModel>).onNext(model)
        }
    }
}
