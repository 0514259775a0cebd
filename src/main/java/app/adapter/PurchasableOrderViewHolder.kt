/*
 * Holds one purchased order's row: the order it shows, the views taken once from its binding, and
 * two theme colours. Binding code then only sets text, visibility and colour. order stays null
 * until something assigns it.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurchasableOrderBinding
import app.util.resolveColor
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

class PurchasableOrderViewHolder(
    binding: PurchasableOrderBinding
) : RecyclerView.ViewHolder(binding.root) {

    var order: PurchasableOrderModel? = null

    val orderStatusText = binding.orderStatus
    val itemNameText = binding.itemNameText

    val itemDateText = binding.itemDateText
    val itemTimeText = binding.itemTimeText
    val priceText = binding.priceText

    val packageDetailLayout = binding.packageDetailLayout
    val buttonAction = binding.buttonAction
    val expiredClockIcon = binding.expiredClockIcon
    val expiredDateText = binding.expiredDateText
    val packageCurrentUsage = binding.packageCurrentUsage
    val packageMaxUsage = binding.packageMaxUsage
    val remainingText = binding.tersisaText


    /**
     * Resolved once per holder from the row's context, not on each bind.
     */
    val primaryColor = itemView.context.resolveColor(R.color.colorPrimary)
    val secondaryColor = itemView.context.resolveColor(R.color.colorPrimaryDark)
}
