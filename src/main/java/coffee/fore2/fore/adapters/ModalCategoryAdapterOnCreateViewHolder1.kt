package coffee.fore2.fore.adapters

import app.adapter.MultiTypeAdapter
import app.model.ProductCategoryModel
import io.reactivex.rxjava3.subjects.PublishSubject

class ModalCategoryAdapterOnCreateViewHolder1(val owner: MultiTypeAdapter) :
    (ProductCategoryModel) -> Unit {
    /**
     * Forwards a tapped category to the owner's category-click subject (extra).
     */
    override fun invoke(p1: ProductCategoryModel) {
        (owner.extra as PublishSubject<Any>).onNext(p1)
    }
}
