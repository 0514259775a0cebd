package app.holder

import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An item row of the order summary: its title and value; the adapter finds and sets the views. */
class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var title: TextView
    lateinit var value: TextView
}
