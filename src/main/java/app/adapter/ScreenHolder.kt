package app.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.OrderHistoryRowBinding

/**
 * One row of the points history (MultiViewAdapter's order-history kind), built in the row's root:
 * title, detail, the extra line (items and price), date, and the points, coloured [positiveColor]
 * for points gained and [negativeColor] for points spent.
 */
class ScreenHolder(val binding: OrderHistoryRowBinding) : RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context
    val titleView: TextView = TextView(context)
    val detailView: TextView = TextView(context)
    val extraView: TextView = TextView(context)
    val dateView: TextView = TextView(context)
    val pointsView: TextView = TextView(context)
    val positiveColor: Int = ContextCompat.getColor(context, R.color.green_success)
    val negativeColor: Int = ContextCompat.getColor(context, R.color.red_FF3535)

    init {
        binding.root.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(detailView)
            addView(extraView)
            addView(dateView)
            addView(pointsView)
        })
    }
}
