/*
 * Holds a notification row's title, content and date text views, which are taken from the binding
 * and cast to TextView on construction.
 */
package app.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderBinding

class InboxViewHolder(binding: PlaceholderBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val title = binding.title as TextView
    val content = binding.content as TextView
    val date = binding.date as TextView
}
