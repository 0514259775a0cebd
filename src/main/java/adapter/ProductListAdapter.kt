package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The product selection sheet's list: for each category a header row followed by its products.
 * A tap on a product emits it on [selectionSubject]. [label] gives a product's shown name (the
 * sheet sets it to the product name).
 */
class ProductListAdapter(items: Map<String, List<Any>>) : RecyclerView.Adapter<ProductListAdapter.RowHolder>() {

    /** Rows in display order: a String is a category header, anything else a product. */
    private var rows: List<Any> = flatten(items)

    /** Emits the product tapped. */
    val selectionSubject: PublishSubject<Any> = PublishSubject.create()

    /** The text shown for a product row. */
    var label: (Any) -> String = { it.toString() }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Shows [items] in place of the current list. */
    fun submit(items: Map<String, List<Any>>) {
        rows = flatten(items)
        notifyDataSetChanged()
    }

    /** Same as [submit]: the callbacks set the filtered list under this name. */
    fun setData(items: Map<String, List<Any>>) = submit(items)

    override fun getItemViewType(position: Int): Int = if (rows[position] is String) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(parent.context)
        val density = parent.resources.displayMetrics.density
        val horizontal = (16 * density).toInt()
        val vertical = ((if (viewType == 0) 12 else 8) * density).toInt()
        text.setPadding(horizontal, vertical, horizontal, vertical)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (viewType == 0) text.setTypeface(null, Typeface.BOLD)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        if (row is String) {
            holder.text.text = row
            holder.text.setOnClickListener(null)
        } else {
            holder.text.text = label(row)
            holder.text.setOnClickListener { selectionSubject.onNext(row) }
        }
    }

    override fun getItemCount(): Int = rows.size

    private companion object {
        fun flatten(items: Map<String, List<Any>>): List<Any> =
            items.flatMap { (category, products) -> listOf<Any>(category) + products }
    }
}
