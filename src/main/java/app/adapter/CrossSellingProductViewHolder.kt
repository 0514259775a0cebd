/*
 * Holds the views of one cross-selling product row, read from its view binding once at
 * construction, together with the product currently shown in the row.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.CrossSellingProductItemBinding
import coffee.fore2.fore.data.model.CrossSellingProductModel

class CrossSellingProductViewHolder(binding: CrossSellingProductItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until a product is bound; this class never sets it.
     */
    var product: CrossSellingProductModel? = null

    val layoutRoot: ConstraintLayout = binding.layoutRoot

    val productName: TextView = binding.buttonContainer

    val productImage: ImageView = binding.description

    val finalPrice: TextView = binding.error

    val originalPrice: TextView = binding.paymentForm

    val addButton: ImageView = binding.productAddButton

    val cancelButton: ImageView = binding.paymentMethodDetails
}
