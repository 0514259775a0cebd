/*
 * Exposes a list layout's root, second view and third view under concrete types. Each cast throws
 * ClassCastException if the binding holds a view of a different class.
 */
package app.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import app.binding.ListLayoutBinding

class TextCardViewHolder(binding: ListLayoutBinding)
    : RecyclerView.ViewHolder(binding.root) {

    val textView: TextView = binding.secondView as TextView
    val rootLayout: ConstraintLayout = binding.root as ConstraintLayout
    val wrapperCard: MaterialCardView = binding.thirdView as MaterialCardView

}
