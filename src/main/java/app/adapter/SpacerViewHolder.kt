package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row that only keeps space (a list's footer or a gap between rows); it binds nothing. */
class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)
