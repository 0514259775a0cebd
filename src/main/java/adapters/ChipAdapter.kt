package adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.ProductAdditionalChip

/**
 * The row of day chips of the checkout's schedule sheet (ScreenHolder): one chip per day in
 * [items], the chip at [selectedIndex] shown as chosen. A tapped chip becomes the chosen one and
 * its index goes to [onItemClick].
 */
class ChipAdapter(val context: Context) : RecyclerView.Adapter<ChipAdapter.ChipHolder>() {

    class ChipHolder(val chip: ProductAdditionalChip) : RecyclerView.ViewHolder(chip)

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedIndex = -1

    var onItemClick: ((Any?) -> Any?)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder =
        ChipHolder(ProductAdditionalChip(context))

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        holder.chip.setItem(items[position], position == selectedIndex, false)
        holder.chip.setOnClickListener { _ ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                selectedIndex = index
                notifyDataSetChanged()
                onItemClick?.invoke(index)
            }
        }
    }
}
