package payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One numbered line of a payment instruction list (module_item_numbered_text). */
class NumberedTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var textView: TextView
}
