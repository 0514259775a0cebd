package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoreListSearchBinding
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel

/**
 * Each binding field is cast to the type this holder needs; a layout that differs throws
 * ClassCastException at construction.
 */
class LoyaltyProductViewHolder(binding: StoreListSearchBinding) : RecyclerView.ViewHolder(
    binding.rootView
) {
    val rootLayout: ConstraintLayout = binding.headerLayout as ConstraintLayout
    val loyaltyProductImage: ImageView =
        binding.recyclerView as ImageView

    val loyaltyProductNameText: TextView =
        binding.titleText as TextView

    val loyaltyPointAmountText: TextView =
        binding.footerText as TextView

    val loyaltyOriginalPointText: TextView =
        binding.divider

    val foreIcon: ImageView =
        binding.searchLayout as ImageView

    val lessPointInfoLayout: LinearLayout =
        binding.storeListChangeMethod as LinearLayout

    val lessPointTextView: TextView =
        binding.headerBarSearch

    /**
     * Fixed drawable id kept with the holder. loyaltyProduct must be assigned before it is read.
     */
    val foreIconResId: Int =
        2131231615

    lateinit var loyaltyProduct: LoyaltyProductModel
}
