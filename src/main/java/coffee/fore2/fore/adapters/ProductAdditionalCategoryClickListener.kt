/*
 * Converts a chosen category number to Int and emits it on the choice adapter's selection subject.
 */
package coffee.fore2.fore.adapters

import app.adapter.ChoiceRecyclerAdapter

internal class ProductAdditionalCategoryClickListener(private val owner: ChoiceRecyclerAdapter) : Function1<Number, Unit> {

    override fun invoke(p1: Number) {
        val categoryId = p1.toInt()
        owner.selectionSubject.onNext(categoryId)
    }
}
