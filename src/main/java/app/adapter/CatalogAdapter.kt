package app.adapter

import app.adapter.ProductClickData2
import app.adapter.UpdateProductData
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crypt.ClickAction
import coffee.fore2.fore.uiparts.ClickDispatcher
import coffee.fore2.fore.uiparts.ProductCardHolder
import io.reactivex.rxjava3.subjects.PublishSubject

class CatalogAdapter(
    var items: ArrayList<CatalogItemState>,
    val showQuantity: Boolean,
    highlighted: Boolean,
) : RecyclerView.Adapter<CatalogItemViewHolder>() {

    /**
     * Maps productId to quantity in the cart. Empty means every card shows zero.
     */
    var productCart: Map<Int, Int> = emptyMap()
    var highlighted: Boolean = highlighted

    /**
     * The forwarder's kind index selects among these subjects in this order, 0 to 4.
     */
    val productClicks: PublishSubject<ProductClickData2> = PublishSubject.create()
    val addClicks: PublishSubject<ProductClickData2> = PublishSubject.create()
    val removeClicks: PublishSubject<ProductClickData2> = PublishSubject.create()
    val favoriteClicks: PublishSubject<UpdateProductData> = PublishSubject.create()
    val detailClicks: PublishSubject<UpdateProductData> = PublishSubject.create()

    init {
        val arrayCount = items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogItemViewHolder {
        val holder = ProductCardHolder(parent)
        val result = CatalogItemViewHolder(holder).also { viewHolder ->
            val item = holder

            // The forwarder kinds must match the cast types in SubjectForwarder: 0 to 2 carry an
            // ProductClickData2, 3 and 4 a UpdateProductData.
            item.root.setOnClickListener(ClickDispatcher3(29, ClickAction(10, viewHolder, SubjectForwarder(this, 0)), item))
            item.productImage.setOnClickListener(ClickDispatcher(0, ClickAction(11, SubjectForwarder(this, 1), viewHolder), item))
            item.addButton.setOnClickListener(ClickDispatcher(2, ClickAction(14, SubjectForwarder(this, 2), viewHolder), item))
            item.minusButton.setOnClickListener(ClickDispatcher3(28, ClickAction(12, SubjectForwarder(this, 3), viewHolder), item))
            item.stepperLabel.setOnClickListener(ClickDispatcher(1, ClickAction(13, SubjectForwarder(this, 4), viewHolder), item))
        }
        // Applied at creation and again on every bind, so recycled holders stay consistent.
        result.productItem.applyAvailability(showQuantity)
        return result
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CatalogItemViewHolder, position: Int) {
        holder.bind(items[position], showQuantity, productCart, highlighted)
        if (loading) holder.productItem.addButton.isEnabled = false
        // Forced visible after every bind, so no earlier state can leave the image hidden.
        holder.productItem.productImage.visibility = View.VISIBLE
    }

    override fun onBindViewHolder(
        holder: CatalogItemViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // A partial update binds the first payload's state instead of items[position]. The
            // payload must be a CatalogItemState.
            holder.bind(payloads[0] as CatalogItemState, showQuantity, productCart, highlighted)
            holder.productItem.productImage.visibility = View.VISIBLE
        }
    }

    /** True while the list's owner waits on a request; cards keep their add button disabled meanwhile. */
    @set:JvmName("setLoadingValue")
    var loading: Boolean = false

    /** Replaces the rows with [rows], each marked with the product's own favourite flag. */
    fun updateData(rows: List<coffee.fore2.fore.data.model.ProductModel>) {
        items = ArrayList(rows.map { CatalogItemState(it, it.isFavourited) })
        notifyDataSetChanged()
    }

    fun setLoading(isLoading: Boolean) {
        if (loading == isLoading) return
        loading = isLoading
        notifyDataSetChanged()
    }

    /** Takes the cart's productId to quantity map and redraws the cards. */
    fun updateQuantity(quantities: Map<Int, Int>) {
        productCart = quantities
        notifyDataSetChanged()
    }

    /**
     * Called after a cart change ([info] is the result or error that reported it): takes the new
     * highlight state and redraws the cards; quantities arrive through [updateQuantity].
     */
    fun updateCartInfo(info: Any?, highlighted: Boolean) {
        this.highlighted = highlighted
        notifyDataSetChanged()
    }
}
