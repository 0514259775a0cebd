package app.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The header row of the order summary; the adapter finds and sets the views. */
class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var divider: View
    lateinit var dividerLine: View
}
