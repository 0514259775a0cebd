/*
 * Shows a product's additional options in a RecyclerView and reports taps through clickSubject.
 * onCreateViewHolder picks a deli-bread category view or a plain AdditionalItem row by checking
 * the first option only. onBindViewHolder then casts each holder by that option's own isDeliBread
 * flag and calls the matching bind extension. Each bind stores the option in the holder's model,
 * which the click listener attached at creation reads and emits. The var fields are read only at
 * bind time, so changing them has no visible effect until the rows are rebound.
 */
package coffee.fore2.fore.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.uiparts.AdditionalCategorySelection
import coffee.fore2.fore.uiparts.AdditionalItem
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductAdditionalItemAdapterV2(
    var additionals: List<ProductAdditionalModel>,
    var selectedAdditional: ArrayList<ProductAdditionalModel>,
    var multiSelect: Boolean,
    var selectionLimit: Int,
    var canSelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Emits the option bound to a tapped row. A row whose holder has no model yet emits nothing.
     */
    val clickSubject: PublishSubject<ProductAdditionalModel> = PublishSubject.create()

    class ProductAdditionalItemViewHolder(val item: AdditionalItem) :
        RecyclerView.ViewHolder(item.rootView) {
        var model: ProductAdditionalModel? = null
    }
            class ProductAdditionalItemDeliBreadViewHolder(val categoryItem: AdditionalCategorySelection) :
                RecyclerView.ViewHolder(categoryItem) {
                var model: ProductAdditionalModel? = null
            }

            /**
             * The list must be either all deli-bread or all plain. Holders are built from the type
             * of the first option, so a mixed list makes one of these casts throw
             * ClassCastException.
             */
            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                val item = additionals[position]
                if (item.isDeliBread){
                    val productAdditionalViewHolder = holder as ProductAdditionalItemDeliBreadViewHolder
                    productAdditionalViewHolder.bind(item,selectedAdditional)
                }else{
                    val productAdditionalViewHolder = holder as ProductAdditionalItemViewHolder
                    productAdditionalViewHolder.bind(item, selectedAdditional, multiSelect, selectionLimit, canSelect)
                }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // viewType is ignored. Index 0 exists here because RecyclerView only creates holders
            // while getItemCount is above zero.
            return if (additionals[0].isDeliBread){
                val deliCategoryItem = AdditionalCategorySelection(parent.context)
                val deliCategoryViewHolder = ProductAdditionalItemDeliBreadViewHolder(deliCategoryItem)
                deliCategoryItem.setOnClickListener{
                    // model stays null until bind runs, so a tap before binding is dropped.
                    deliCategoryViewHolder.model?.let {
                        clickSubject.onNext(it)
                    }
                }
                deliCategoryViewHolder
            }else{
                val item = AdditionalItem(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                val productAdditionalViewHolder = ProductAdditionalItemViewHolder(item)
                productAdditionalViewHolder.item.setOnClickListener {
                    productAdditionalViewHolder.model?.let { model ->
                        clickSubject.onNext(model)
                    }
                }
                productAdditionalViewHolder
            }
        }

        override fun getItemCount(): Int = additionals.size
}

fun ProductAdditionalItemAdapterV2.ProductAdditionalItemViewHolder.bind(
    data: ProductAdditionalModel,
    selectedItem: ArrayList<ProductAdditionalModel>,
    multiSelect: Boolean,
    selectionLimit: Int,
    canSelect: Boolean
) {
    // Storing the option here is what the click listener created in onCreateViewHolder emits
    // later.
    this.model = data
    // Selection is decided by contains, i.e. equals on ProductAdditionalModel. The third argument
    // is true only for multi-select with a limit of 1 or less: multiSelect true and limit 1 gives
    // true, while limit 3 gives false. The fourth argument is true when the option is out of stock
    // or inactive, or when selection is not allowed.
    item.setItem(
        data,
        selectedItem.contains(data),
        multiSelect && selectionLimit <= 1,
        data.isOutOfStock || data.isInactive || !canSelect
    )
}

fun ProductAdditionalItemAdapterV2.ProductAdditionalItemDeliBreadViewHolder.bind(
    data: ProductAdditionalModel,
    selectedItem: ArrayList<ProductAdditionalModel>
) {
    this.model = data
    // Unlike the plain row, this flag ignores canSelect and depends only on out-of-stock and
    // inactive.
    categoryItem.setItem(
        data.name,
        selectedItem.contains(data),
        (data.isOutOfStock||data.isInactive)
    )
}
