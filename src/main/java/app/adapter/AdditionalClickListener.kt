package app.adapter

import coffee.fore2.fore.data.model.ProductAdditionalModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A tap on an additional of an additionals list (kind 0: a category row, 1: an item row): the
 * additional goes out on [subject], the list's createSubject.
 */
class AdditionalClickListener(val subject: PublishSubject<ProductAdditionalModel>, val kind: Int) :
    (ProductAdditionalModel) -> Unit {
    override fun invoke(model: ProductAdditionalModel) {
        subject.onNext(model)
    }
}
