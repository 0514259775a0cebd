/*
 * Predicate that matches add-on entries to one product by additionalId, as
 * pendingSelections.removeAll uses it. Every caseIndex uses that same comparison.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.ProductAdditionalModel

class ProductMatcher(val product: ProductAdditionalModel, val caseIndex: Int) : Function1<ProductAdditionalModel, Boolean> {
    override fun invoke(it: ProductAdditionalModel): Boolean {
        return when (caseIndex) {
            0 -> it.additionalId == product.additionalId
            else -> it.additionalId == product.additionalId
        }
    }
}
