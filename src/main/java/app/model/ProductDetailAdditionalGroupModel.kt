/*
 * Turns a list of additional categories into one selectable group of sections. It preselects a
 * starting item in each section and aggregates the sections' totals. Construction takes the
 * smallest category order and reads id and maxSelection from the first category. It then builds
 * one section per category, applies the preselection and subscribes the group's two observers to
 * each section's subjects. Later section events make the total observer re-sum every selection
 * into total and publish it, while list events are forwarded on listSubject.
 */
package app.model

import coffee.fore2.fore.data.model.ProductAdditionalCategoryModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.repository.FeatureFlags
import io.reactivex.rxjava3.subjects.PublishSubject

data class ProductDetailAdditionalGroupModel(
    val categoryList: List<ProductAdditionalCategoryModel>,
    val productIsBundle: Boolean
) {

    /**
     * Holds the sum of selected priceDifference over all sections; only totalObserver writes it,
     * when a section emits its total.
     */
    var total = .0
    val totalSubject = PublishSubject.create<Any>()
    val listSubject = PublishSubject.create<Any>()
    /**
     * Holds the smallest categoryOrder in the list; ProductDetailModel sorts its groups by this
     * value.
     */
    val minOrder: Int
    val groupId: Int
    val groupType: Int
    val additionalModels = ArrayList<ProductDetailAdditionalModel>()
    val quantities = linkedMapOf<Int, Double>()

    private val totalObserver = ProductAdditionalObserver(this, 0)
    private val listObserver = ProductAdditionalObserver(this, 1)

    init {

        // -1 means no order has been seen yet; for orders 3, 1 and 2 the loop ends with 1.
        var order = -1
        categoryList.forEach {
            if (order < 0) order = it.categoryOrder
            if (order > it.categoryOrder) order = it.categoryOrder
        }
        minOrder = order

        // Needs at least one category; an empty list throws IndexOutOfBoundsException here.
        with(categoryList[0]) {
            groupId = categoryId
            groupType = maxSelection
        }

        categoryList.forEach {

            val model = ProductDetailAdditionalModel(it)
            additionalModels.add(model)

            val items = model.allItems
            val hasLarge = items.any {
                it.productCode.equals("large", true) && it.isActive
            }
            with(FeatureFlags) {
                // Cup-size categories preselect an active large cup when the flag is on, otherwise the default item
                val highlight = isFlagEnabled("default_large_cup") && it.isCupsSize
                // Uses the default item for bundles, when the flag or cup-size check fails, or
                // when no active large item exists; otherwise it takes the first item whose
                // productCode is large, ignoring case.
                val index = if (!highlight || productIsBundle || !hasLarge) {
                    items.indexOfFirst { it.isDefault }
                } else {
                    items.indexOfFirst { it.productCode.equals("large", true) }
                }
                if (index >= 0) {
                    val setDefault = items[index]
                    val selected = model.selectedList
                    val containsDefault = selected.contains(setDefault)
                    // Does nothing when the default is already the only selection; for a fresh,
                    // empty list, a single-select section gets just the default and a multi-select
                    // one adds it while below maxSelect.
                    if (!containsDefault || selected.size != 1) {
                        when {
                            containsDefault -> selected.remove(setDefault)
                            !model.isMultiSelect -> {
                                selected.clear()
                                selected.add(setDefault)
                            }
                            selected.size < model.maxSelect -> {
                                selected.add(setDefault)
                            }
                        }
                        // The group's observers subscribe only below, so this PublishSubject
                        // emission reaches neither of them and does not change the group total.
                        model.recalculateTotal()
                    }
                }
            }

            model.totalSubject.subscribe(totalObserver)
            model.listSubject.subscribe(listObserver)
        }

    }

    /**
     * Builds a new list on every read, concatenating each section's selection in section order;
     * editing it leaves the sections unchanged.
     */
    val selectedList: ArrayList<ProductAdditionalModel>
        get() {
            val list = ArrayList<ProductAdditionalModel>()
            additionalModels.forEach {
                list.addAll(it.selectedList)
            }
            return list
        }


    /** The sections of this group, one per additional category (the product detail screen's name). */
    val subGroups: ArrayList<ProductDetailAdditionalModel> get() = additionalModels
}
