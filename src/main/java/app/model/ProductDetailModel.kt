/*
 * Builds the detail state for one product. The product's additional categories are grouped by
 * category id into groups, which are sorted by their smallest category order and wired to two
 * observers. A group total event makes the observer call updateTotal and publish totalPrice, which
 * is the product's savings plus all group totals. Group list events are forwarded on listSubject.
 * retainAdditionals preselects items by additionalId, and buildStatusMap derives an active flag
 * from store and item states.
 */
package app.model

import coffee.fore2.fore.data.model.ProductAdditionalCategoryModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.model.ProductModel
import io.reactivex.rxjava3.subjects.PublishSubject

data class ProductDetailModel(
    val product: ProductModel,
    val poolId: Int = 0,
    val poolName: String = "",
    val isBundle: Boolean = false
) {

    // isBundle is set when bit 8 of flags is clear
    constructor(model: ProductModel, flags: Int) : this(model, 0, "", flags and 8 == 0)

    var total = .0
    /**
     * Starts at savings; updateTotal later sets it to savings plus the group totals.
     */
    var totalPrice = product.savings
    val totalSubject = PublishSubject.create<Any>()
    val listSubject = PublishSubject.create<Any>()
    val additionalGroups = ArrayList<ProductDetailAdditionalGroupModel>()

    private val totalObserver = ProductDetailTotalObserver(this, 0)
    private val listObserver = ProductDetailTotalObserver(this, 1)

    var isPooled = false

    init {
        // A LinkedHashMap keeps the categories' first-seen order per id, keyed by the id as a
        // string.
        val categoryMap = linkedMapOf<String, ArrayList<ProductAdditionalCategoryModel>>().apply {
            product.additional.forEach {
                val key = it.categoryId.toString()
                if (containsKey(key)) {
                    get(key)?.add(it)
                } else {
                    put(key, ArrayList<ProductAdditionalCategoryModel>().apply {
                        add(it)
                    })
                }
            }
        }
        categoryMap.values.forEach {
            // Each map value holds at least one category, which the group constructor needs.
            val model = ProductDetailAdditionalGroupModel(it, isBundle)
            model.totalSubject.subscribe(totalObserver)
            model.listSubject.subscribe(listObserver)
            additionalGroups.add(model)
        }
        with(additionalGroups) {
            // Sorts groups by ascending minOrder, so minOrders 5 and 2 become 2 and 5; the sort is
            // stable, so equal orders keep first-seen order.
            if (size > 1) sortWith(kotlin.Comparator{ o1, o2 ->
                o1.minOrder - o2.minOrder
            })
        }
        if (poolId > 0) {
            isPooled = true
        }
        // Group totals are still 0 at this point, so totalPrice starts equal to savings.
        updateTotal()
    }

    val allAdditionals: ArrayList<ProductDetailAdditionalModel>
        get() {
            val list = ArrayList<ProductDetailAdditionalModel>()
            additionalGroups.forEach {
                list.addAll(it.additionalModels)
            }
            return list
        }

    fun buildStatusMap(
        isStoreClosed: Boolean,
        isInCoolDown: Boolean,
        pdListStatus: List<Boolean>,
        dataIsLoaded: Boolean
    ): Map<String, Boolean> {
        // Reduces to isStoreClosed || !isInCoolDown, so isActive can be true only when the store
        // is open and isInCoolDown is true.
        val skipItemChecks = isStoreClosed || (!isStoreClosed && !isInCoolDown)
        var hasItemInactive = pdListStatus.any {
            !it
        }
        // With loaded data, every pdListStatus entry must be true; otherwise product.isActive
        // decides. For example, open store, cooldown, and statuses [true, false] give isActive
        // false and hasItemInactive true; an empty list gives hasItemInactive false.
        val isActive = if (dataIsLoaded) {
            !skipItemChecks && !hasItemInactive
        } else {
            !skipItemChecks && product.isActive
        }
        return mapOf(
            "isActive" to isActive,
            "hasItemInactive" to hasItemInactive
        )
    }

    /**
     * Reads each group's cached total without recomputing sections, so it reflects only totals
     * that section events have already pushed.
     */
    fun updateTotal() {
        total = .0
        additionalGroups.forEach {
            total += it.total
        }
        totalPrice = product.savings + total
    }

    /**
     * For each section, it replaces the selection with the items whose additionalId appears in
     * additionals, then recalculates. Sections with no matching item keep their current selection.
     */
    fun retainAdditionals(additionals: List<ProductAdditionalModel>) {
        additionalGroups.forEach { group ->
            group.additionalModels.forEach {
                val items = it.allItems
                val itemsToSelect = arrayListOf<ProductAdditionalModel>().apply {
                    items.forEach {
                        // This return is non-local, so an empty list exits retainAdditionals
                        // entirely and leaves every selection untouched.
                        if (additionals.isEmpty())
                            return

                        if (additionals.any { adt -> it.additionalId == adt.additionalId }) {
                            add(it)
                        }
                    }
                }
                if (itemsToSelect.isNotEmpty()) {
                    it.selectedList.run {
                        clear()
                        addAll(itemsToSelect)
                    }
                    // This emission reaches the group's observer, which re-sums the group total
                    // and emits it. ProductDetailTotalObserver then recomputes totalPrice and
                    // publishes it.
                    it.recalculateTotal()
                }
            }
        }
    }

    /** The product this item is for; related bundle choices are keyed by its id. */
    val category: ProductModel get() = product

    /** The additional groups of this item (the product detail screen's name). */
    val groups: ArrayList<ProductDetailAdditionalGroupModel> get() = additionalGroups

    /** Selects the given additionals in every section that offers them. */
    fun select(additionals: List<ProductAdditionalModel>) = retainAdditionals(additionals)

    // The bundle list's view of this item (AdditionalAdapter mode 1).

    /** The additionals selected in every section, in section order. */
    fun selectedItems(): ArrayList<ProductAdditionalModel> {
        val list = ArrayList<ProductAdditionalModel>()
        // Builds a fresh list on each call, so label and count each rebuild it.
        allAdditionals.forEach { list.addAll(it.selectedList) }
        return list
    }

    /** Whether a product has been chosen for this bundle item. */
    val isFilled: Boolean get() = product.productId > 0

    /** The selected additionals by name, shown under the chosen product. */
    val label: String get() = selectedItems().joinToString { it.additionalName }

    /** How many additionals are selected. */
    val count: Int get() = selectedItems().size

}
