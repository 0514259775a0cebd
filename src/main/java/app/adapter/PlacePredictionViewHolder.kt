/*
 * Holds a place-prediction row. Title and description are the binding's third and second views,
 * and place wraps the nullable prediction, so reading place before one is set throws through !!.
 * The banner-binding constructor adapts a search row, where mainText and secondaryText cast those
 * views to TextView.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.binding.BannerItemBinding
import app.binding.ListLayoutBinding
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel

class PlacePredictionViewHolder(binding: ListLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    val title = binding.thirdView
    val description = binding.secondView
    var prediction : GMapsAutoCompletePredictionModel? = null
    var place: GMapsAutoCompletePredictionModel
        get() = prediction!!
        set(value) { prediction = value }

    /** The place-search row (MultiTypeListAdapter kind 4): its main and secondary text. */
    constructor(binding: BannerItemBinding) : this(ListLayoutBinding(binding.rootView, binding.content, binding.second, 7))
    val mainText: TextView get() = description as TextView
    val secondaryText: TextView get() = title as TextView
}
