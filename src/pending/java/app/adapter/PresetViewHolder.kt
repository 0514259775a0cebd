package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckoutBinding
import app.model.ProductUpsellingModel
import colors.ColorResources.getColor
import coffee.fore2.fore.R

/**
 * The holder is rooted at headerView rather than the binding root.
 */
class PresetViewHolder(binding: CheckoutBinding) :
    RecyclerView.ViewHolder(binding.headerView) {
    /**
     * Holds the model last bound to this row, or null until one is bound.
     */
    var item: ProductUpsellingModel? = null
    val presetLayout = binding.containerView
    val presetName = binding.buttonView
    val presetDescription = binding.subtitleView
    val presetImage = binding.footerView
    val recommendationButton = binding.actionView
    val buttonText = binding.titleView
    val leftBar = binding.contentView
    /**
     * The colors are resolved once per holder when it is created, not on each bind.
     */
    val posInventoryBackgroundColor = getColor(itemView.resources, R.color.POS_INVENTORY_BACKGROUND)
    val checkoutBackgroundColor = getColor(itemView.resources, R.color.CHECKOUT_BACKGROUND)
    val checkoutBgGrayColor = getColor(itemView.resources, R.color.CHECKOUT_BG_GRAY)
    val threeMonthButtonTextColor = getColor(itemView.resources, R.color.MEMBERSHIP_DURATION_THREE_MONTH_BUTTON_TEXT)
    val additionalInfoBgColor = getColor(itemView.resources, R.color.CATEGORY_ITEM_ADDITIONAL_INFO_BG)
}
