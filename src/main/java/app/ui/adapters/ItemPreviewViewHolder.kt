package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

/**
 * A preview card (image, title and subtitle) in a list; the adapter finds and sets the views, and
 * keeps the position bound last so a tap can report it.
 */
class ItemPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var icon: ImageView
    lateinit var title: TextView
    lateinit var subtitle: TextView
    var boundPosition: Int = 0
}
