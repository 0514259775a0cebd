package app.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A row of chips, one per name in [list]; the chip whose name is [selectedChipName] is shown
 * selected. A tap selects the chip and emits its position on [repImageUrl] (the product detail
 * screen selects that menu item).
 */
class ChoiceRecyclerAdapter(val type: Int) : RecyclerView.Adapter<ChoiceRecyclerAdapter.ChipHolder>() {

    var list: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedChipName: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Emits the position of the chip tapped. */
    var repImageUrl: PublishSubject<Any> = PublishSubject.create()

    /** The chip taps under the name the chip click callbacks use. */
    val selectionSubject: PublishSubject<Any> get() = repImageUrl

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val chip = TextView(parent.context)
        val density = parent.resources.displayMetrics.density
        val horizontal = (16 * density).toInt()
        val vertical = (8 * density).toInt()
        chip.setPadding(horizontal, vertical, horizontal, vertical)
        chip.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ChipHolder(chip)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val name = list[position]
        val selected = name == selectedChipName
        holder.chip.text = name
        holder.chip.isSelected = selected
        holder.chip.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.chip.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                selectedChipName = list[index]
                repImageUrl.onNext(index)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    /** Chips for [list] with [selected] chosen (type 0). */
    constructor(list: List<String>, selected: String) : this(0) {
        this.list = list
        this.selectedChipName = selected
    }

    /** Shows the chips of [data] with the chip named [selected] chosen. */
    fun update(selected: String, data: List<String>) {
        list = data
        selectedChipName = selected
    }

    /** Narrows the choice to [selected]: that chip is chosen among [data]. */
    fun filter(selected: String, data: List<String>) = update(selected, data)
}
