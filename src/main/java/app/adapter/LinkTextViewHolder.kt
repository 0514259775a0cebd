package app.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import app.model.LinkTextModel
import coffee.fore2.fore.data.model.LinkTextMode

/**
 * One link text row (MultiTypeListAdapter kind 2): the label, and the link it shows.
 */
class LinkTextViewHolder(val binding: ListLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    /** The link this row was last bound to. */
    var linkText: LinkTextModel? = null
    /** The bound link, as the row click dispatcher reads it. */
    val linkTextModel: LinkTextModel? get() = linkText
    val label: TextView = binding.secondView as TextView

    companion object {
        /** Label colours already resolved, per mode, shared by every row. */
        @JvmField
        val colorCache: MutableMap<LinkTextMode, Int> = HashMap()
    }
}
