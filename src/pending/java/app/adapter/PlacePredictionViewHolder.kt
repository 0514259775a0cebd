package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel

/**
 * The title reads thirdView and the description reads secondView; the binding names do not follow
 * display order.
 */
class PlacePredictionViewHolder(binding: ListLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    val title = binding.thirdView
    val description = binding.secondView
    /**
     * Holds the prediction bound to this row, so a click can read it back.
     */
    var prediction : GMapsAutoCompletePredictionModel? = null
    val place: GMapsAutoCompletePredictionModel? get() = prediction
}
