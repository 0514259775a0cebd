/*
 * Represents one additional category as a section whose items are copied from the category and
 * whose chosen items sit in selectedList. recalculateTotal sums the chosen items' priceDifference
 * into total and emits it on totalSubject, which the owning group listens to. Callers that change
 * selectedList must then call recalculateTotal for group and product totals to follow.
 */
package app.model

import coffee.fore2.fore.data.model.ProductAdditionalCategoryModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import io.reactivex.rxjava3.subjects.PublishSubject

data class ProductDetailAdditionalModel(
    val additionalCategory: ProductAdditionalCategoryModel
) {

    val categoryName = additionalCategory.categoryName
    val maxSelect: Int = additionalCategory.maxItem
    /**
     * A maxItem of 1 or less makes the section single-select.
     */
    val isMultiSelect = (maxSelect > 1)
    val isRequired = additionalCategory.isRequired
    val allItems: ArrayList<ProductAdditionalModel>

    var isChecked = false
    var isDisabled = false
    var total = .0
    val selectedList = ArrayList<ProductAdditionalModel>()
    val totalSubject = PublishSubject.create<Double>()
    val listSubject = PublishSubject.create<Any>()

    val selectedAdditionals = ArrayList<ProductAdditionalModel>()

    init {
        allItems = ArrayList(additionalCategory.additionalList)
    }

    fun recalculateTotal() {
        total = .0
        selectedList.forEach {
            total += it.priceDifference
        }
        totalSubject.onNext(total)
    }


    /** The additionals of this section (the product detail screen's name). */
    val additionals: ArrayList<ProductAdditionalModel> get() = allItems
}
