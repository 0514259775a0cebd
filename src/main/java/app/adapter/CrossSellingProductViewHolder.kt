package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.CrossSellingProductItemBinding
import coffee.fore2.fore.data.model.CrossSellingProductModel

/**
 * Holds the views of a cross-selling card; binding fields with unrelated names are cast to the
 * views actually used.
 */
class CrossSellingProductViewHolder(binding: CrossSellingProductItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The product currently bound to this card, or null before binding.
     */
    var product: CrossSellingProductModel? = null

    val layoutRoot: ConstraintLayout = binding.layoutRoot as ConstraintLayout

    val productName: TextView = binding.buttonContainer as TextView

    val productImage: ImageView = binding.description as ImageView

    val finalPrice: TextView = binding.error as TextView

    val originalPrice: TextView = binding.paymentForm as TextView

    val addButton: ImageView = binding.productAddButton as ImageView

    val cancelButton: ImageView = binding.paymentMethodDetails as ImageView
}
