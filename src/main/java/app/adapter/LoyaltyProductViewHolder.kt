/*
 * Holds one loyalty product grid cell's views and the product bound to it, and repeats them under
 * the names the loyalty product adapter uses. The aliases are getters, so each returns the same
 * object as its field, and boundProduct gives a nullable view of the lateinit product.
 */
package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.LoyaltyProductGridItemBinding
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel

class LoyaltyProductViewHolder(binding: LoyaltyProductGridItemBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    val rootLayout: ConstraintLayout = binding.rootLayout
    val loyaltyProductImage: ImageView =
        binding.loyaltyProductImage

    val loyaltyProductNameText: TextView =
        binding.loyaltyProductName

    val loyaltyPointAmountText: TextView =
        binding.loyaltyPointAmount

    val loyaltyOriginalPointText: TextView =
        binding.loyaltyOriginalPoint

    val foreIcon: ImageView =
        binding.foreIcon

    val lessPointInfoLayout: LinearLayout =
        binding.lessPointInfo

    val lessPointTextView: TextView =
        binding.lessPointText

    /**
     * Only the drawable resource id is stored; placeholderImage returns it unchanged.
     */
    val foreIconResId: Int =
        2131231615

    /**
     * Unset until a bind; boundProduct reads null until then and ignores null writes, so once set
     * it can only change to another product.
     */
    lateinit var loyaltyProduct: LoyaltyProductModel

    // The names the loyalty product adapter uses for the same views and state.
    var boundProduct: LoyaltyProductModel?
        get() = if (::loyaltyProduct.isInitialized) loyaltyProduct else null
        set(value) { if (value != null) loyaltyProduct = value }
    val titleText: TextView get() = loyaltyProductNameText
    val pointsText: TextView get() = loyaltyPointAmountText
    val oldPriceText: TextView get() = loyaltyOriginalPointText
    val imageView: ImageView get() = loyaltyProductImage
    val pointsIcon: ImageView get() = foreIcon
    val pointsRow: LinearLayout get() = lessPointInfoLayout
    val pointsUsedText: TextView get() = lessPointTextView
    val placeholderImage: Int get() = foreIconResId
}
