package coffee.fore2.fore.uiparts

import adapters.PickUpTimeItem
import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The checkout's sheet for choosing the pick-up time of a scheduled order: the times of the day
 * chosen, one row each; the chosen time is shown in bold (ViewActionHandler 6 moves the
 * highlight when the day changes).
 */
class CheckoutPickUpTimeDialog(context: Context) : BottomSheetDialog(context) {

    /** The time rows; selectedPosition is the highlighted row, -1 for none. */
    val timeAdapter = TimeAdapter()

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = timeAdapter
        setContentView(list)
    }

    class TimeAdapter : RecyclerView.Adapter<TimeAdapter.Holder>() {
        var items: List<PickUpTimeItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var selectedPosition = -1

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = items[position].time ?: ""
            val chosen = position == selectedPosition
            holder.text.setTypeface(null, if (chosen) Typeface.BOLD else Typeface.NORMAL)
            holder.text.setOnClickListener {
                selectedPosition = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }
}
