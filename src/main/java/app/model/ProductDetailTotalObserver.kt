/*
 * Connects group events to a ProductDetailModel. Kind 0 ignores the value received, recomputes the
 * detail's totals and emits totalPrice. Any other kind casts the value to a section list and
 * forwards it on the detail's listSubject.
 */
package app.model

import io.reactivex.rxjava3.functions.Consumer

class ProductDetailTotalObserver(val detail: ProductDetailModel, val kind: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                detail.run {
                    updateTotal()
                    totalSubject.onNext(totalPrice)
                }
            }
            else -> {
                detail.run {
                    listSubject.onNext(o as ArrayList<ProductDetailAdditionalModel>)
                }
            }
        }
    }

}
