/*
 * RecyclerView adapter whose mode is fixed at construction: mode 0 shows notification rows built
 * from CardInfo items, and any other mode shows LeftRightTextItem rows built from
 * LeftRightTextModel items. All rows sit in one untyped list. updateItems diffs the list against
 * the new one and sends only the changes, while clearData and addData notify whole ranges.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.NotificationItemBinding
import app.model.LeftRightTextModel
import coffee.fore2.fore.uiparts.LeftRightTextItem

// viewType 0 shows notification items, any other value shows left/right text rows
class InfoListAdapter(private val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any>()

    /**
     * Appends without notifying RecyclerView, so the row appears only after a later notify or
     * updateItems call.
     */
    fun addInfo(data: CardInfo){
        items.add(data)
    }

    fun updateItems(dataList: List<Any>) {
        // The diff is computed before items is cleared, because ListDiffCallback is given the live
        // items list; calculateDiff runs synchronously, so it reads the old contents first.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(items, dataList))
        items.clear()
        items.addAll(dataList)
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this@InfoListAdapter))
    }

    /**
     * The default getItemViewType also returns 0, so every row shares one view type in either
     * mode.
     */
    override fun getItemViewType(position: Int): Int {
        return when(viewType){
            0 -> 0
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):  RecyclerView.ViewHolder {
        // This checks the adapter's mode, this.viewType; the parameter with the same name shadows
        // it.
        return when(this.viewType){
            0 ->{
                val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NotificationViewHolder(binding)
            }
            else -> {
                // The view is built in code rather than inflated with the parent, so it is given
                // full width and content height here.
                LeftRightTextViewHolder(LeftRightTextItem(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                       ViewGroup.LayoutParams.MATCH_PARENT,
                       ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            }
        }
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // If the holder is of another class, the row is left unbound.
                if (holder is NotificationViewHolder) {
                    // In mode 0 every item must be a CardInfo, or the cast throws.
                    val item = items[position] as CardInfo
                    item.let {data ->
                        holder.root.setOnClickListener {
                            data.action?.invoke()
                        }

                        holder.mainImage.setImageDrawable(data.icon)
                        holder.titleText.text = data.title
                        holder.contentText.text = data.subtitle
                        // For example, count 3 shows the dot with "3", and count 0 hides the dot.
                        holder.redDot.visibility = if(data.count > 0) View.VISIBLE
                        else View.GONE
                        holder.notifCount.text = data.count.toString()
                    }
                }
            }
            else -> {
                // Any item that is not a LeftRightTextModel makes this cast throw.
                val holder = holder as LeftRightTextViewHolder
                val item = items[position] as LeftRightTextModel
                holder.item.setDataAndUpdateView(item)
            }
        }
    }

    /** Removes all rows. */
    fun clearData() {
        // The old size is kept before clearing so the removed range matches: 5 rows notify removal
        // of positions 0 to 4.
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /** Appends [data] as rows. */
    fun addData(data: List<Any>) {
        // start is the old size, so 3 existing rows plus 2 new ones notify insertion at positions
        // 3 and 4.
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }
}
