/*
 * Holds the views of one product option row, taken from a CheckItemBinding and cast to the types
 * the row needs. Required options use a radio button and optional ones a checkbox. The holder
 * keeps the bound product, a selected flag and a hidePrice flag, all set from outside. Its getters
 * expose the same views and product under the names the product list adapter uses; each returns
 * the backing field, so both names always point to the same object.
 */
package app.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckItemBinding
import coffee.fore2.fore.data.model.ProductModel

/**
 * Each cast needs the bound view to be of that exact type; if one is not, building the holder
 * throws ClassCastException.
 */
class ProductItemHolder(binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout) {
    val itemLayout: ConstraintLayout = binding.contentLayout as ConstraintLayout
    val additionalName: TextView = binding.titleText
    val additionalPrice: TextView = binding.webTop as TextView
    /**
     * The radio and the checkbox come from two different binding views, so a row has both and the
     * adapter decides which to show.
     */
    val requiredRadio: RadioButton = binding.footerCard as RadioButton
    val optionalCheckBox: CheckBox = binding.optionCard as CheckBox
    val recommendedIcon: ImageView = binding.imageView as ImageView
    val recommendedText: CardView = binding.cardContainer
    val originalPrice: TextView = binding.subtitleText
    val clickArea: View = binding.webView
    /**
     * Null until the adapter assigns a product; abstractMenu reads this same field.
     */
    var product: ProductModel? = null
    /**
     * A plain field: setting it changes no view, so the adapter has to update the radio or
     * checkbox itself.
     */
    var selected: Boolean = false
    /** Set by the product list adapter: whether the extra price stays hidden. */
    var hidePrice: Boolean = false

    // The views under the names the product list adapter uses.
    val nameText: TextView get() = additionalName
    val priceText: TextView get() = additionalPrice
    val radioButton: RadioButton get() = requiredRadio
    val selectorView: CheckBox get() = optionalCheckBox
    val badgeView: ImageView get() = recommendedIcon
    val infoView: CardView get() = recommendedText
    val statusView: TextView get() = originalPrice
    val container: ConstraintLayout get() = itemLayout
    val clickableLayout: View get() = clickArea

    /** The product bound to this row, as the click listener passes it on. */
    val abstractMenu: ProductModel? get() = product
}
