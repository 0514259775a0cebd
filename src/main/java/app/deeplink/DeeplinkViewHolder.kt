package app.deeplink

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearItemBinding

/**
 * One row of the deeplink list (MultiTypeListAdapter's default kind): the deeplink's text, which is
 * also the row's only tap target.
 */
class DeeplinkViewHolder(val binding: LinearItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
    val deeplinkText: TextView = binding.itemBarcodeText
}
