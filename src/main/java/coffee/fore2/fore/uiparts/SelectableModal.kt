package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ProductDetailModel
import coffee.fore2.fore.data.model.ProductModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import currency.IDRFormat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Bottom sheet that lets the user swap the product of one pool of a selectable bundle. The caller
 * fills [title], [poolId] and the [adapter] (the pool's products, the product chosen now), then
 * calls [show]; the product tapped is emitted on [selections] as a detail item of the pool.
 */
class SelectableModal(context: Context, val disposables: CompositeDisposable) : BottomSheetDialog(context) {

    var title: String = ""
    var poolId: Int = 0

    /** Emits the chosen product as a ProductDetailModel of [poolId]. */
    val selections = PublishSubject.create<Any>()

    val titleText: TextView
    val contentView: LinearLayout
    val adapter = PoolProductAdapter()
    private val listView: RecyclerView

    init {
        val padding = dp(16)
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        titleText = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(0, 0, 0, padding)
        }
        listView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectableModal.adapter
        }
        contentView.addView(titleText)
        contentView.addView(listView)
        setContentView(contentView)

        // A tap picks the product for this pool and closes the sheet; the subscription lives as
        // long as the screen's other subscriptions.
        disposables.add(adapter.clicks.subscribe { product ->
            selections.onNext(ProductDetailModel(product as ProductModel, poolId, title))
            dismiss()
        })
    }

    /**
     * A short list opens fully expanded; a long one opens at the peek height and scrolls.
     */
    fun setCompact(compact: Boolean) {
        behavior.skipCollapsed = compact
        behavior.state = if (compact) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    /** The products of one pool; the chosen one is marked, and prices show unless the bundle has a fixed price. */
    class PoolProductAdapter : RecyclerView.Adapter<PoolProductAdapter.Holder>() {
        var items: List<ProductModel> = emptyList()
        var selectedProductId: Int = 0
        var isFixedBundle: Boolean = false
        val clicks = PublishSubject.create<Any>()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(0, padding, 0, padding)
            text.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = items[position]
            val label = if (isFixedBundle) product.productName
            else product.productName + "  " + IDRFormat(product.savings)
            holder.text.text = if (product.productId == selectedProductId) "\u2713 $label" else label
            // Products out of stock or inactive cannot be picked.
            val available = !product.isOutOfStock && !product.isInactive
            holder.text.isEnabled = available
            holder.text.alpha = if (available) 1f else 0.5f
            holder.text.setOnClickListener(if (available) View.OnClickListener { clicks.onNext(product) } else null)
        }

        override fun getItemCount(): Int = items.size
    }
}
