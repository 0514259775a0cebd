/*
 * Holds a product upselling preset row. It maps the checkout binding's generic views to the preset
 * name, description, image, recommendation button with its text, and a left bar, each through a
 * cast that throws if the view has another type. Five colours are resolved once, when the holder
 * is built, so binding a row reads fields instead of resources.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckoutBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.ProductUpsellingModel
import colors.ColorResources.getColor
import coffee.fore2.fore.R

class PresetViewHolder(binding: CheckoutBinding) :
    RecyclerView.ViewHolder(binding.headerView) {
    var item: ProductUpsellingModel? = null
    val presetLayout = binding.containerView as ConstraintLayout
    val presetName = binding.buttonView as TextView
    val presetDescription = binding.subtitleView as TextView
    val presetImage = binding.footerView as ImageView
    val recommendationButton = binding.actionView as ConstraintLayout
    val buttonText = binding.titleView as TextView
    val leftBar = binding.contentView as CardView
    /**
     * Colours are read through itemView.resources, so they follow the context that the row's views
     * were inflated with.
     */
    val posInventoryBackgroundColor = getColor(itemView.resources, R.color.POS_INVENTORY_BACKGROUND)
    val checkoutBackgroundColor = getColor(itemView.resources, R.color.CHECKOUT_BACKGROUND)
    val checkoutBgGrayColor = getColor(itemView.resources, R.color.CHECKOUT_BG_GRAY)
    val threeMonthButtonTextColor = getColor(itemView.resources, R.color.MEMBERSHIP_DURATION_THREE_MONTH_BUTTON_TEXT)
    val additionalInfoBgColor = getColor(itemView.resources, R.color.CATEGORY_ITEM_ADDITIONAL_INFO_BG)

    // The names the preset list adapter uses for the same five colours, in the same order.
    val resSpacing1: Int get() = posInventoryBackgroundColor
    val resSpacing2: Int get() = checkoutBackgroundColor
    val resSpacing3: Int get() = checkoutBgGrayColor
    val resSpacing4: Int get() = threeMonthButtonTextColor
    val resSpacing5: Int get() = additionalInfoBgColor
}
